package de.galvovio.core.view.viewUtil

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AndroidAnimationBuilderTest {

    /** A view shown in an activity, so its posts and animations run on the main looper. */
    private fun view(): View {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, 100, 100) })
        return view
    }

    private fun advance(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /** The selfie screen slides a button in from off screen after 150 ms and restores it. */
    @Test
    fun resetToOriginalBringsTheViewBackAfterTheDelay() {
        val button = view()
        button.translationX = -120f
        button.scaleX = .5f
        button.alpha = .5f

        val buttonIn = AndroidAnimationBuilder(button)
        buttonIn.setDuration(150)
        buttonIn.resetToOriginal()
        buttonIn.setStartDelay(150)
        buttonIn.start()

        advance(100)
        assertEquals(-120f, button.translationX, 0f)
        advance(400)
        assertEquals(0f, button.translationX, 0f)
        assertEquals(1f, button.scaleX, 0f)
        assertEquals(1f, button.alpha, 0f)
    }

    /** Start actions run when the delay is over, and the animation leaves from what they set. */
    @Test
    fun startActionsRunAfterTheDelayAndEndActionsAfterTheEnd() {
        val container = view()
        container.visibility = View.INVISIBLE
        val ends = mutableListOf<Float>()
        AndroidAnimationBuilder(container)
            .withStartAction { it.translationX = 300f; it.visibility = View.VISIBLE }
            .translationX(0f)
            .duration(100)
            .delay(200)
            .withEndAction { ends.add(it.translationX) }
            .start()

        advance(150)
        assertEquals(View.INVISIBLE, container.visibility)
        assertEquals(0f, container.translationX, 0f)
        advance(500)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(listOf(0f), ends)
    }

    /** then() steps run one after the other: the dot first grows wide, then tall. */
    @Test
    fun thenRunsTheNextStepOnlyAfterTheFirstHasEnded() {
        val dot = view()
        var scaleYWhenFirstEnded = 0f
        AndroidAnimationBuilder(dot)
            .scaleX(2f)
            .duration(50)
            .withEndAction { scaleYWhenFirstEnded = it.scaleY }
            .then()
            .scaleY(2f)
            .duration(100)
            .alpha(.25f)
            .start()

        advance(500)
        assertEquals(1f, scaleYWhenFirstEnded, 0f)
        assertEquals(2f, dot.scaleX, 0f)
        assertEquals(2f, dot.scaleY, 0f)
        assertEquals(.25f, dot.alpha, 0f)
    }
}
