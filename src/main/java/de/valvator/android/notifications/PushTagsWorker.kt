package de.valvator.android.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.model.notifications.PushTag
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.notifications.SimplePushRegistration
import java.io.IOException
import timber.log.Timber

class PushTagsWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Match push adds two tags: QUASATIA plus AUDIENCE_STADIUM in German, otherwise MATCH_DAY.
     * With both toggles off the list is empty, and the empty list is still registered.
     */
    private fun buildPushTags(): List<PushTag> {
        val pushTags = mutableListOf<PushTag>()
        if (SharedPrefsPush.isMatchPushEnabled) {
            pushTags.add(PushTag.QUASATIA)
            val pushTag = if (SharedPrefsApp.isAppInGerman()) PushTag.AUDIENCE_STADIUM else PushTag.MATCH_DAY
            pushTags.add(pushTag)
        }
        if (SharedPrefsPush.isNewsPushEnabled) {
            pushTags.add(PushTag.NEWS)
        }
        return pushTags
    }

    override suspend fun doWork(): Result {
        try {
            val pushTags = buildPushTags()
            val pushTagsApiNames = pushTags.map { it.apiTag }

            val pushRegistration = SimplePushRegistration(SharedPrefsPush.firebaseToken, pushTagsApiNames)

            // execute() blocks this coroutine until the response arrives; network errors arrive as
            // the IOException caught below.
            val result = Lornevex.api.registerPush(pushRegistration).execute()
            return if (result.isSuccessful) {
                Timber.a("+++ Successfully registered push tags: $pushTagsApiNames")

                val registrationResult = result.body()
                // A missing body counts as no tags, so the local store ends up empty.
                val serverSubscriptionList = registrationResult?.tags ?: emptyList()

                // Mirror the tags the server confirmed into the local store
                SharedPrefsPush.subscribedTags.apply {
                    // Clear before adding so the store holds only the server's tags, not leftovers
                    // from earlier runs.
                    clear()
                    addAll(serverSubscriptionList)
                }

                Result.success()
            } else {
                Timber.b("+++ Could not register push tags successfully. Server returned '${result.errorBody()?.string()}'")

                // Failure rather than retry, so WorkManager does not rerun this request.
                Result.failure()
            }
        } catch (e: IOException) {
            Timber.c(e)

            return Result.failure()
        }
    }

    companion object {

        /**
         * Takes no input data; tags and token are read from preferences when the work runs.
         */
        fun createOneTimeRequest(): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(PushTagsWorker::class.java).build()
    }
}
