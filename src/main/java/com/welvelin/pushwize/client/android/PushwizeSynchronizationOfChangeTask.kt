/*
 * Works out, when it is built, what changed between the old values the caller passes in and the
 * values now held in preferences, and uses those differences to decide whether the inherited
 * synchronization flow runs. Tag changes are kept as added and removed sets, and property changes
 * as added, removed and changed maps. changesRequireFullSync flags every change except a single
 * tag add or remove. shouldPerformSynchronization treats any difference at all as a reason to
 * sync. When nothing needs syncing, no fallback call is made.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import java.util.Locale

internal class PushwizeSynchronizationOfChangeTask(
    context: Context,
    preferences: PushwizePreferences,
    oldPushEnabled: Boolean,
    oldInAppEnabled: Boolean,
    oldTags: Set<String>,
    oldProperties: Map<String, String>,
    oldQuietTime: PushwizeQuietTime?,
    oldLanguage: Locale
) : PushwizeSynchronizationTask(context, preferences) {
    private val addedTags: Set<String>
    private val removedTags: Set<String>
    private val addedProperties: Map<String, String>
    private val changedProperties: Map<String, String>
    private val removedProperties: Map<String, String>
    private val changesRequireFullSync: Boolean

    override val name: String = "Synchronization due to data changes"

    init {
        val pushEnabled = preferences.isPushEnabled
        val inAppEnabled = preferences.isInAppEnabled
        val language = preferences.language
        val tags = preferences.tags
        val properties = preferences.properties
        val quietTime = preferences.quietTime

        // Example: old {a, b} and current {b, c} give addedTags {c} and removedTags {a}.
        addedTags = difference(tags, oldTags)
        removedTags = difference(oldTags, tags)
        // Property keys are compared without looking at their values, so a key present in both
        // maps is neither added nor removed.
        addedProperties = differenceByKey< String>(properties, oldProperties)
        removedProperties = differenceByKey< String>(oldProperties, properties)
        // Holds the old value for each key that is in both maps with a different value; for
        // example, old {k=1} and new {k=2} give {k=1}.
        changedProperties = differenceByValue< String>(oldProperties, properties)
        // One added tag alone gives 1 + 0, which is not above 1, so it stays false. Adding one tag
        // and removing another gives 2, which makes it true. The xor catches quiet time being set
        // or cleared, the next clause catches a non-null value that changed, and both clauses are
        // false when both values are null.
        changesRequireFullSync = pushEnabled != oldPushEnabled
                || inAppEnabled != oldInAppEnabled
                || oldLanguage != language
                || (quietTime == null) xor (oldQuietTime == null)
                || (quietTime != null && quietTime != oldQuietTime)
                || (addedTags.size + removedTags.size > 1)
                || (addedProperties.size + removedProperties.size > 0)
                || !changedProperties.isEmpty()
    }

    override fun getNoActionApiCall(
        context: Context,
        preferences: PushwizePreferences
    ): PushwizeApiCall<*>? {
        // With null, the base class runs nothing and only logs that there is nothing to
        // synchronize.
        return null
    }

    override fun shouldPerformSynchronization(preferences: PushwizePreferences): Boolean {
        // The base checks are evaluated first; after them, any non-empty tag or property
        // difference forces the sync.
        return super.shouldPerformSynchronization(preferences)
                || changesRequireFullSync
                || !addedTags.isEmpty()
                || !removedTags.isEmpty()
                || !addedProperties.isEmpty()
                || !removedProperties.isEmpty()
                || !changedProperties.isEmpty()
    }

    companion object {
        /**
         * The elements are copied into a new HashSet so that set1 is left unchanged; the order of
         * the result is not kept.
         */
        private fun <T> difference(set1: Set<out T>, set2: Set<T>): Set<T> {
            val difference: MutableSet<T> = HashSet(set1)
            difference.removeAll(set2)
            return difference
        }

        private fun <T> differenceByKey(
            map1: Map<T, T>,
            map2: Map<T, T>
        ): Map<T, T> {
            val difference: MutableMap<T, T> = LinkedHashMap()
            for ((key, value) in map1) {
                if (!map2.containsKey(key)) {
                    difference[key] = value
                }
            }
            return difference
        }

        /**
         * Values are compared with !=, so equal strings count as unchanged; the value kept comes
         * from map1.
         */
        private fun <T> differenceByValue(
            map1: Map<T, T>,
            map2: Map<T, T>
        ): Map<T, T> {
            val difference: MutableMap<T, T> = LinkedHashMap()
            for ((key, value) in map1) {
                if (map2.containsKey(key) && map2[key] != value) {
                    difference[key] = value
                }
            }
            return difference
        }
    }
}
