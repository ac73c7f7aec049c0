/*
 * Decides when to ask for a Google Play in-app review, and opens the store page on request.
 * requestReview checks two values in SharedPrefsRating: how often the app was opened and when the
 * last prompt was shown. When both allow a prompt, it requests ReviewInfo asynchronously.
 * onReviewFlowComplete then launches the review flow and resets both values, so a new prompt needs
 * at least another 8 opens and 14 days.
 */
package de.valvator.android.rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import de.valvator.android.SharedPrefsRating
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

object AppRating {

    private fun onReviewFlowComplete(manager: ReviewManager, activity: Activity, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            task.result?.let {
                // The review flow is launched without waiting for its result. Play does not report
                // whether a dialog was shown or a rating was given, so the counters are reset
                // right away.
                manager.launchReviewFlow(activity, it)

                SharedPrefsRating.appOpenCounter = 0
                SharedPrefsRating.lastRatingPopupMillis = Instant.now().toEpochMilli()
            }
        }
    }

    /**
     * The market scheme is handled by a store app. If no activity handles it, startActivity throws
     * ActivityNotFoundException, and the same listing is opened through its https address instead.
     */
    fun openStoreListing(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=de.valvator.android")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=de.valvator.android")))
        }
    }

    fun requestReview(activity: Activity) {
        val enoughAppOpens = SharedPrefsRating.appOpenCounter >= 8
        // A prompt is allowed only when the last one is more than 14 days old. For example, with 9
        // opens and the last popup 15 days ago, both checks pass. With 7 opens, the method returns
        // before any Play call.
        val ratingIntervalPassed = Instant.now().minus(14, ChronoUnit.DAYS).let {
            Instant.ofEpochMilli(SharedPrefsRating.lastRatingPopupMillis).isBefore(it)
        }

        if (!enoughAppOpens || !ratingIntervalPassed) return

        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { onReviewFlowComplete(manager, activity, it) }
    }

}
