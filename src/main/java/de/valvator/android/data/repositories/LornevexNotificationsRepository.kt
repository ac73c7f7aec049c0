/*
 * Keeps the device's push-topic choices in SharedPrefsPush in step with the server. setPushTopics
 * builds a topic set from an explicit flag or the stored news setting, waits for a Firebase token
 * through toPayload, then sends the registration through sendPushRegistration. The server's reply
 * is converted to PushTopic values and written back by storePushTopics, so the flags that
 * getPushTopics and isNewsEnabled read follow what the server accepted rather than what was
 * requested.
 */
package de.valvator.android.data.repositories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.networkBoundResourceLornevexFlow
import de.valvator.android.data.model.notifications.PushTopic
import de.valvator.android.data.repositories.converters.PushRegistrationConverter
import de.valvator.android.data.repositories.converters.PushTopicsConverter
import de.lornevex.sdk.LornevexFlow
import de.lornevex.sdk.model.notifications.SimplePushRegistration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import timber.log.Timber

object LornevexNotificationsRepository {

    /**
     * Each topic is added only when its own stored flag is set, so the result may hold none, one
     * or both topics.
     */
    fun getPushTopics(): Set<PushTopic> {
        return mutableSetOf<PushTopic>().apply {
            if (SharedPrefsPush.isNewsEnabled) add(PushTopic.NEWS)
            if (SharedPrefsPush.isMatchdayStreamEnabled) add(PushTopic.MATCH_DAY_STREAM)
        }
    }

    fun isNewsEnabled(): Boolean = SharedPrefsPush.isNewsEnabled

    /**
     * Each payload yields every Resource its registration flow emits (loading, then the server's answer).
     */
    fun setPushTopics(isNewsEnabled: Boolean? = null): Flow<Resource<Set<PushTopic>>> {
        val pushTopics = mutableSetOf<PushTopic>().apply {
            // A null argument falls back to the stored flag; when news is on, both NEWS and
            // MATCH_DAY_STREAM are requested, otherwise the set is empty.
            if (isNewsEnabled ?: SharedPrefsPush.isNewsEnabled) addAll(
                listOf(PushTopic.NEWS, PushTopic.MATCH_DAY_STREAM)
            )
        }
        // Payloads are only sent once a Firebase token was received
        return toPayload(pushTopics).filterNotNull().flatMapConcat { payload ->
            sendPushRegistration(payload)
        }
    }

    private fun sendPushRegistration(payload: SimplePushRegistration): Flow<Resource<Set<PushTopic>>> {
        return networkBoundResourceLornevexFlow(
            fetchFromRemote = { LornevexFlow.registerPush(payload) },
            processRemoteResponse = { PushRegistrationConverter.toPushTopicSet(it) },
            saveRemoteData = { storePushTopics(it) }
        )
    }

    private fun toPayload(pushTopics: Set<PushTopic>): Flow<SimplePushRegistration?> =
        callbackFlow<SimplePushRegistration?> {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                SharedPrefsPush.firebaseToken = token
                // The token is stored before the payload goes out, and topics are sent as their
                // API tags.
                trySend(SimplePushRegistration(token, PushTopicsConverter.toApiPushTopics(pushTopics).map { it.apiTag }))
            }.addOnFailureListener { exception ->
                val message = "+++ Did not receive Firebase Token in PushTopicsWorker: ${exception.message}"
                FirebaseCrashlytics.getInstance().recordException(Exception(message))
                Timber.e(message)
                trySend(null)
            }
            awaitClose { cancel() }
        }

    private fun storePushTopics(pushTopics: Set<PushTopic>) {
        SharedPrefsPush.isNewsEnabled = (pushTopics.contains(PushTopic.NEWS))
        SharedPrefsPush.isMatchdayStreamEnabled = (pushTopics.contains(PushTopic.MATCH_DAY_STREAM))
    }
}
