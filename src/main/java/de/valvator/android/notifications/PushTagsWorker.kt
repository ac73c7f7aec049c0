package de.valvator.android.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.network.notifications.model.PushTopic
import com.haroldadmin.cnradapter.NetworkResponse
import de.lornevex.sdk.LornevexFlow
import de.lornevex.sdk.model.notifications.SimplePushRegistration
import java.io.IOException
import timber.log.Timber

class PushTagsWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Match push adds the match-day stream topic, news push the news topic (the backend's topics
     * know no language or overlay tag). With both toggles off the list is empty, and the empty
     * list is still registered.
     */
    private fun buildPushTags(): List<PushTopic> {
        val pushTags = mutableListOf<PushTopic>()
        if (SharedPrefsPush.isMatchdayStreamEnabled) {
            pushTags.add(PushTopic.MATCH_DAY_STREAM)
        }
        if (SharedPrefsPush.isNewsEnabled) {
            pushTags.add(PushTopic.NEWS)
        }
        return pushTags
    }

    override suspend fun doWork(): Result {
        try {
            val pushTags = buildPushTags()
            val pushTagsApiNames = pushTags.map { it.apiTag }

            val pushRegistration = SimplePushRegistration(SharedPrefsPush.firebaseToken, pushTagsApiNames)

            // The call suspends until the response arrives; network errors arrive as an error
            // response.
            val result = LornevexFlow.registerPush(pushRegistration)
            return if (result is NetworkResponse.Success) {
                Timber.d("+++ Successfully registered push tags: $pushTagsApiNames")

                val registrationResult = result.body
                val serverSubscriptionList = registrationResult.channel_identifiers

                // Mirror the tags the server confirmed into the local store
                SharedPrefsPush.subscribedTags.apply {
                    // Clear before adding so the store holds only the server's tags, not leftovers
                    // from earlier runs.
                    clear()
                    addAll(serverSubscriptionList)
                }

                Result.success()
            } else {
                Timber.e("+++ Could not register push tags successfully. Server returned '$result'")

                // Failure rather than retry, so WorkManager does not rerun this request.
                Result.failure()
            }
        } catch (e: IOException) {
            Timber.e(e)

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
