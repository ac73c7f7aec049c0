/*
 * Drives AppRating.requestReview with chosen open counts and last-prompt times, and detects a
 * review request by the PlayCore log line. Kotpref is initialised before the rating preferences
 * are written, and each call clears the log so only its own request counts.
 */
package de.valvator.android.rating

import android.app.Activity
import com.chibatching.kotpref.Kotpref
import de.valvator.android.SharedPrefsRating
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The rating prompt asks the store's review service (the Play review library, which logs each request) only after
 * eight app opens and fourteen days since the last prompt.
 */
@RunWith(RobolectricTestRunner::class)
class AppRatingTest {

    @Test
    fun theReviewIsAskedForAfterEightOpensAndFourteenDaysOnly() {
        Kotpref.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val now = System.currentTimeMillis()

        // Eight opens but only one day since the last prompt is too soon.
        assertEquals(false, asks(activity, opens = 8, lastPopup = now - TimeUnit.DAYS.toMillis(1)))
        // Thirty days have passed but there are only seven opens, which is too few.
        assertEquals(false, asks(activity, opens = 7, lastPopup = now - TimeUnit.DAYS.toMillis(30)))
        // Eight opens and fifteen days both pass; with seven failing above, eight is the lowest
        // count shown to pass.
        assertEquals(true, asks(activity, opens = 8, lastPopup = now - TimeUnit.DAYS.toMillis(15)))
    }

    private fun asks(activity: Activity, opens: Int, lastPopup: Long): Boolean {
        ShadowLog.clear()
        SharedPrefsRating.appOpenCounter = opens
        SharedPrefsRating.lastRatingPopupMillis = lastPopup
        AppRating.requestReview(activity)
        return ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") }
    }
}
