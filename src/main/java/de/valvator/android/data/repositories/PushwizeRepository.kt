/*
 * Keeps the push SDK's registered tags and the local flags in SharedPrefsPush in step. setPushTags
 * merges the requested values with the stored flags into a full tag set. It adds those tags and
 * removes every other PushTag entry in one registration edit, then commits with a listener from
 * newPushwizeCallback. On both success and failure that listener copies the SDK's current tags
 * back into the prefs and emits them. The getters therefore report the stored flags, which the
 * listener last updated after a commit.
 */
package de.valvator.android.data.repositories

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvelin.pushwize.client.android.Pushwize
import com.welvelin.pushwize.client.android.PushwizeTaskListener
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.notifications.PushTag
import de.valvator.android.data.repositories.converters.PushTagConverter
import de.valvator.android.data.repositories.converters.PushTagsConverter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import timber.log.Timber

/**
 * Liest und setzt die Push-Tags im Pushwize SDK.
 * Die danach registrierten Tags werden in [SharedPrefsPush] gespeichert.
 */
object PushwizeRepository {

    /**
     * Every flag is overwritten rather than merged, so a tag missing from the SDK set turns its
     * flag off; for example, SDK tags converting to {GERMAN, DELAYED} set isGermanPushwizeEnabled
     * and isDelayedEnabled to true and the other five flags to false.
     */
    private fun saveTagsToPrefs(pushwize: Pushwize) {
        val simpleTags = PushTagsConverter.toPushTags(pushwize.tags)
        SharedPrefsPush.isTestEnabled = simpleTags.contains(PushTag.TEST)
        SharedPrefsPush.isGermanPushwizeEnabled = simpleTags.contains(PushTag.GERMAN)
        SharedPrefsPush.isEnglishPushwizeEnabled = simpleTags.contains(PushTag.ENGLISH)
        SharedPrefsPush.isMatchDayTimetableAndGoalsEnabled = simpleTags.contains(PushTag.MATCH_DAY_TIMETABLE_AND_GOALS)
        SharedPrefsPush.isMatchDayAllEnabled = simpleTags.contains(PushTag.MATCH_DAY_ALL)
        SharedPrefsPush.isDelayedEnabled = simpleTags.contains(PushTag.DELAYED)
        SharedPrefsPush.isAccessibleEnabled = simpleTags.contains(PushTag.ACCESSIBLE)
    }

    /**
     * Converts the SDK's tag list again instead of reading the prefs back, so the emitted set
     * comes straight from the SDK.
     */
    private fun readTags(pushwize: Pushwize): Set<PushTag> = PushTagsConverter.toPushTags(pushwize.tags)

    /**
     * Listener für den Commit der Pushwize-Registrierung: speichert die registrierten Tags
     * in [SharedPrefsPush] und sendet das Ergebnis an [scope].
     *
     * @param scope [ProducerScope]
     */
    private fun newPushwizeCallback(
        scope: ProducerScope<Resource<Set<PushTag>>>,
        pushwize: Pushwize,
    ): PushwizeTaskListener {
        // The callbacks are plain functions and cannot suspend, so they use trySend, which does
        // not wait and drops the value if the channel is already closed.
        return object : PushwizeTaskListener() {
            /**
             * The error Resource still carries the tags the SDK actually holds, so the caller can
             * show the real state instead of the requested one.
             */
            override fun onFailure(cause: Throwable) {
                val msg = "+++ Could not update Pushwize push tags: ${cause.message}"
                Timber.e(msg)
                FirebaseCrashlytics.getInstance().recordException(Exception(msg))
                // Читаем текущее состояние
                saveTagsToPrefs(pushwize)
                val newTags = readTags(pushwize)
                scope.trySend(Resource.error(msg, newTags))
            }

            override fun onSuccess() {
                Timber.d("+++ The following Pushwize tags are now registered: ${pushwize.tags}")
                // Сохраняем теги в Prefs
                saveTagsToPrefs(pushwize)
                val newTags = readTags(pushwize)
                scope.trySend(Resource.success(newTags))
            }
        }
    }

    fun isAccessibleEnabled(): Boolean = SharedPrefsPush.isAccessibleEnabled
    fun isDelayedEnabled(): Boolean = SharedPrefsPush.isDelayedEnabled
    fun isMatchDayAllEnabled(): Boolean = SharedPrefsPush.isMatchDayAllEnabled
    /**
     * True when either language tag is stored; callers cannot tell which one from this result.
     */
    fun isGermanOrEnglishEnabled(): Boolean = SharedPrefsPush.isGermanPushwizeEnabled || SharedPrefsPush.isEnglishPushwizeEnabled
    fun isMatchDayTimetableEnabled(): Boolean = SharedPrefsPush.isMatchDayTimetableAndGoalsEnabled
    fun isTestEnabled(): Boolean = SharedPrefsPush.isTestEnabled

    /**
     * A null argument keeps the stored flag and a non-null one overrides it; for example,
     * isTestEnabled = true with all others null and only German stored gives {GERMAN, TEST}. The
     * flow emits loading first, then at most one result from the commit listener.
     */
    fun setPushTags(
        context: Context,
        isGermanPushwizeEnabled: Boolean? = null,
        isEnglishPushwizeEnabled: Boolean? = null,
        isAccessibleEnabled: Boolean? = null,
        isDelayedEnabled: Boolean? = null,
        isTestEnabled: Boolean? = null,
        isMatchDayAllEnabled: Boolean? = null,
        isMatchDayTimetableAndGoalsEnabled: Boolean? = null,
    ): Flow<Resource<Set<PushTag>>> {
        return channelFlow {
            try {
                // Отправляем Loading
                trySend(Resource.loading(null))

                val tags = mutableSetOf<PushTag>().apply {
                    if (isGermanPushwizeEnabled ?: SharedPrefsPush.isGermanPushwizeEnabled) add(PushTag.GERMAN)
                    if (isEnglishPushwizeEnabled ?: SharedPrefsPush.isEnglishPushwizeEnabled) add(PushTag.ENGLISH)
                    if (isAccessibleEnabled ?: SharedPrefsPush.isAccessibleEnabled) add(PushTag.ACCESSIBLE)
                    if (isDelayedEnabled ?: SharedPrefsPush.isDelayedEnabled) add(PushTag.DELAYED)
                    if (isTestEnabled ?: SharedPrefsPush.isTestEnabled) add(PushTag.TEST)
                    if (isMatchDayAllEnabled ?: SharedPrefsPush.isMatchDayAllEnabled) add(PushTag.MATCH_DAY_ALL)
                    if (isMatchDayTimetableAndGoalsEnabled ?: SharedPrefsPush.isMatchDayTimetableAndGoalsEnabled) add(PushTag.MATCH_DAY_TIMETABLE_AND_GOALS)
                }

                val pushwize = Pushwize.getInstance(context)
                val callback = newPushwizeCallback(this, pushwize)

                pushwize.editRegistration().apply {
                    tags.forEach { addTag(PushTagConverter.toApiPushTag(it).apiTag) }
                    // The tags not requested are removed, so the commit replaces the whole PushTag
                    // set; in the example above, ENGLISH, ACCESSIBLE, DELAYED, MATCH_DAY_ALL and
                    // MATCH_DAY_TIMETABLE_AND_GOALS are removed.
                    PushTag.entries.minus(tags).forEach {
                        removeTag(PushTagConverter.toApiPushTag(it).apiTag)
                    }
                }.commit(callback)
            } catch (e: Exception) {
                // An exception while building or committing the edit is only logged and reported
                // here, and the flow then still reaches awaitClose.
                val msg = "Failed to update push tags: ${e.message}"
                FirebaseCrashlytics.getInstance().recordException(Exception(msg))
                Timber.e(msg)
            } finally {
                // The finally block keeps the channel open after the block returns, so the
                // asynchronous commit listener can still send its result; the flow stays open
                // until the collector cancels.
                awaitClose { cancel() }
            }
        }
    }

}
