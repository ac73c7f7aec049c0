/*
 * Launches the main screen through AppHarness with the rating preferences in a due state and
 * checks that start-up alone triggers a review request. After each test the open counter is reset
 * to 0 and the harness's servers are closed.
 */
package de.valvator.android.rating

import de.valvator.android.AppHarness
import de.valvator.android.SharedPrefsRating
import de.valvator.android.StartMain
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The started app asks the store's review service (the Play review library, which logs each request) when it is due. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class RatingAtStartTest {

    @After
    fun stopServers() {
        SharedPrefsRating.appOpenCounter = 0
        AppHarness.closeServers()
    }

    @Test
    fun theMainScreenAsksForTheReviewWhenItIsDue() {
        // Eight opens and fifteen days ago is the same due pair that AppRatingTest accepts.
        SharedPrefsRating.appOpenCounter = 8
        SharedPrefsRating.lastRatingPopupMillis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)
        // The log is cleared just before launch so an earlier log line cannot satisfy the check.
        ShadowLog.clear()
        AppHarness.launchMain()
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
    }
}
