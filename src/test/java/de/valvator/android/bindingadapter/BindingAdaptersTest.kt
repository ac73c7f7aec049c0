package de.valvator.android.bindingadapter

import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.valvator.android.R
import de.valvator.android.views.CountDownConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingAdaptersTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun goalTextNamesOwnGoals() {
        val textView = TextView(context)
        bindGoalText(textView, "Meyer", true)
        assertEquals(context.getString(R.string.goal_desc_owngoal, "Meyer"), textView.text.toString())
        bindGoalText(textView, "Meyer", false)
        assertEquals("Meyer", textView.text.toString())
    }

    @Test
    fun htmlTextLinksAnchorsAndBareUrlsOnce() {
        val textView = TextView(context)
        setHtmlText(textView, "<a href=\"https://a.example/x\">Tickets</a> and more at https://b.example/y")
        val text = textView.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        assertEquals(0, text.getSpans(0, text.length, URLSpan::class.java).size)
        assertEquals("Tickets", text.subSequence(text.getSpanStart(spans.minBy { text.getSpanStart(it) }), 7).toString())
    }

    @Test
    fun rankTrendPicksItsArrowAndNullKeepsTheImage() {
        val imageView = ImageView(context)
        setRankTrendIcon(imageView, 3)
        assertEquals(R.drawable.ic_south, shadowOf(imageView.drawable).createdFromResId)
        setRankTrendIcon(imageView, -1)
        assertEquals(R.drawable.ic_north, shadowOf(imageView.drawable).createdFromResId)
        setRankTrendIconOrNull(imageView, 0)
        assertEquals(R.drawable.ic_horizontal_circled, shadowOf(imageView.drawable).createdFromResId)
        setRankTrendIconOrNull(imageView, null)
        assertEquals(R.drawable.ic_horizontal_circled, shadowOf(imageView.drawable).createdFromResId)
    }

    @Test
    fun countdownShowsHoursOnlyWhenThereAreAny() {
        assertEquals("01:02:05", CountDownConverter.formatDuration(3_725_000))
        assertEquals("02:05", CountDownConverter.formatDuration(125_000))
    }

    @Test
    fun visibilityFlagsShowHideOrKeepSpace() {
        val view = View(context)
        view.setVisible(null)
        assertEquals(View.GONE, view.visibility)
        view.setVisible(true)
        assertEquals(View.VISIBLE, view.visibility)
        view.setGone(true)
        assertEquals(View.GONE, view.visibility)
        view.setGone(null)
        assertEquals(View.VISIBLE, view.visibility)
        view.setVisibleOrInvisible(false)
        assertEquals(View.INVISIBLE, view.visibility)
    }

    @Test
    fun imageShowsItsPlaceholderWhileLoadingAndNullUrlKeepsTheImage() {
        val imageView = ImageView(context)
        val placeholder = ColorDrawable(0xFF336699.toInt())
        loadImage(imageView, "file:///nowhere/logo.png", placeholder = placeholder)
        assertSame(placeholder, imageView.drawable)
        loadImage(imageView, null, placeholder = ColorDrawable(0))
        assertSame(placeholder, imageView.drawable)
    }
}
