/*
 * Checks the top-level binding helpers. Each test builds a view on the Robolectric application
 * context, calls one or more helpers on it, and reads back the text, drawable, visibility or click
 * listener they set. Within a test, later calls run on the state that earlier calls left behind,
 * so their order matters. For example, a null argument is checked by asserting that the previous
 * drawable or visibility is still there. The countdown format is tested on CountDownConverter
 * directly, with no view.
 */
package de.valvator.android.bindingadapter

import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.valvator.android.R
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.views.CountDownConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingAdaptersTest {

    /**
     * One application context serves all tests in the class, and string and drawable resources
     * resolve through it.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun goalTextNamesOwnGoals() {
        val textView = TextView(context)
        bindGoalText(textView, "Meyer", true)
        // With the own-goal flag the name is put into the goal_desc_owngoal format string, and
        // without it the bare name is shown.
        assertEquals(context.getString(R.string.goal_desc_owngoal, "Meyer"), textView.text.toString())
        bindGoalText(textView, "Meyer", false)
        assertEquals("Meyer", textView.text.toString())
    }

    @Test
    fun htmlTextLinksAnchorsAndBareUrlsOnce() {
        val textView = TextView(context)
        // One HTML anchor and one bare URL in the same text, so both link sources are present at
        // once.
        setHtmlText(textView, "<a href=\"https://a.example/x\">Tickets</a> and more at https://b.example/y")
        val text = textView.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // URLSpan extends ClickableSpan, so two clickable spans but zero URLSpans means each link
        // appears exactly once and is carried by a clickable span of another kind.
        assertEquals(2, spans.size)
        assertEquals(0, text.getSpans(0, text.length, URLSpan::class.java).size)
        // The earliest-starting span begins at the anchor's text. Cutting at 7, the length of the
        // anchor text, shows that the anchor text is kept and not replaced by its URL.
        assertEquals("Tickets", text.subSequence(text.getSpanStart(spans.minBy { text.getSpanStart(it) }), 7).toString())
    }

    @Test
    fun rankTrendPicksItsArrowAndNullKeepsTheImage() {
        val imageView = ImageView(context)
        // createdFromResId tells which resource a drawable came from: a positive trend of 3 gives
        // the south arrow and a negative one gives the north arrow.
        setRankTrendIcon(imageView, 3)
        assertEquals(R.drawable.ic_south, shadowOf(imageView.drawable).createdFromResId)
        setRankTrendIcon(imageView, -1)
        assertEquals(R.drawable.ic_north, shadowOf(imageView.drawable).createdFromResId)
        // The OrNull variant maps 0 to the circled horizontal icon. A null trend then leaves that
        // drawable in place, so the same resource is asserted twice.
        setRankTrendIconOrNull(imageView, 0)
        assertEquals(R.drawable.ic_horizontal_circled, shadowOf(imageView.drawable).createdFromResId)
        setRankTrendIconOrNull(imageView, null)
        assertEquals(R.drawable.ic_horizontal_circled, shadowOf(imageView.drawable).createdFromResId)
    }

    @Test
    fun countdownShowsHoursOnlyWhenThereAreAny() {
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s and gives 01:02:05. 125,000 ms is 2 min
        // 5 s with no hours, so the hour field is left out.
        assertEquals("01:02:05", CountDownConverter.formatDuration(3_725_000))
        assertEquals("02:05", CountDownConverter.formatDuration(125_000))
    }

    @Test
    fun visibilityFlagsShowHideOrKeepSpace() {
        val view = View(context)
        // Null counts as false for setVisible, giving GONE, and as not-gone for setGone, giving
        // VISIBLE. setVisibleOrInvisible(false) keeps the view's space by using INVISIBLE instead
        // of GONE.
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
        val textView = TextView(context)
        // An empty string hides the text view and a non-empty one shows it again.
        setOptionalText(textView, "")
        assertEquals(View.GONE, textView.visibility)
        setOptionalText(textView, "Dortmund")
        assertEquals(View.VISIBLE, textView.visibility)
    }

    @Test
    fun imageShowsItsPlaceholderWhileLoadingAndNullUrlKeepsTheImage() {
        val imageView = ImageView(context)
        val placeholder = ColorDrawable(0xFF336699.toInt())
        // A file URL that points at nothing keeps the placeholder shown while loading.
        loadImage(imageView, "file:///nowhere/logo.png", placeholder = placeholder)
        assertSame(placeholder, imageView.drawable)
        // The second call passes a different placeholder, yet the first one is still shown, so a
        // null URL leaves the view's drawable alone.
        loadImage(imageView, null, placeholder = ColorDrawable(0))
        assertSame(placeholder, imageView.drawable)
    }

    @Test
    fun scoresNumbersAndMinutesHaveTheirFormats() {
        val textView = TextView(context)
        // With these flags, 3 and 1 show as "3 : 1". Two zeros with both flags false show dashes
        // instead of numbers.
        setMatchResult(textView, 3, 1, false, true)
        assertEquals("3 : 1", textView.text.toString())
        setMatchResult(textView, 0, 0, false, false)
        assertEquals("- : -", textView.text.toString())
        // Given 2 and 1 with both flags false, the live score prints its second number first.
        bindLiveScore(textView, 2, 1, false, false)
        assertEquals("1 : 2", textView.text.toString())
        // Elapsed minutes get a trailing apostrophe, and setMinutesText also adds a leading plus
        // sign.
        bindMinutesElapsed(textView, 67)
        assertEquals("67'", textView.text.toString())
        setMinutesText(textView, 3)
        assertEquals("+3'", textView.text.toString())
        // A value equal to the second argument (0 and 0) shows an empty text. With a null second
        // argument, 0 is printed.
        setNumber(textView, 0, 0)
        assertEquals("", textView.text.toString())
        setNumber(textView, 0, null)
        assertEquals("0", textView.text.toString())
        // 54.6 is rounded to the nearest whole percent, giving 55%.
        setPercentText(textView, 54.6f)
        assertEquals("55%", textView.text.toString())
    }

    @Test
    fun itemClickHandsTheRowItemToTheListener() {
        val view = View(context)
        var clicked: Any? = null
        // The listener records the item bound to the view, and performClick delivers it. Binding a
        // null listener then removes the view's click listener altogether.
        setItemClickListener(view, object : ItemClickListener {
            override fun onItemClick(clickedView: View, clickedItem: Any) {
                clicked = clickedItem
            }
        }, "row 2")
        view.performClick()
        assertEquals("row 2", clicked)
        setItemClickListener(view, null, "row 2")
        assertNull(shadowOf(view).onClickListener)
    }
}
