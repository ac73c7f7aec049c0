/*
 * Moves the stored preferences of the SPNS SDK into Pushwize storage in one pass. migrate first
 * saves the old device secret under a separate key, then converts the serialized inbox items into
 * Pushwize inbox items, then hands off to copyTo. copyTo applies the old quiet time, location,
 * push, in-app, tag and language settings through the Pushwize API, and after that copies each
 * remaining entry as it stands. The old store is cleared at the end of copyTo, so steps that need
 * the old data must run before it.
 */
package com.welvelin.pushwize.client.android

import java.io.Serializable
import android.content.Context
import android.util.Log
import com.welvelin.pushwize.client.android.Pushwize.Companion.edit
import com.zallavex.spns.client.android.SPNSInboxItem
import java.util.Date

/**
 * Migration tool to move data from the SPNS SDK for Android to Pushwize.
 */
object PushwizeAccountMigrationTool {

    /**
     * Keys left out of the raw copy in copyTo. deviceSecret and inboxItems are handled by their
     * own steps in migrate. The listed keys are still erased when the old store is cleared.
     */
    private val KEYS_TO_BE_SKIPPED_TO_MIGRATE = listOf(
        "deviceSecret",
        "registrationId",
        "connectionCacheList",
        "locationSendingEnabled",
        "deliveryStatisticsSendingEnabled",
        "encryptionEnabled",
        "advertisingId",
        "lastFullSyncDate",
        "lastPingDate",
        "appVersion",
        "spnsSecret",
        "inboxItems"
    )

    /**
     * Migrate from SPNS SDK for Android to Pushwize SDK for Android.
     *
     * @param context current context
     * @param pushwize Pushwize instance
     * @param pushwizePreferences Pushwize preference object
     */
    fun migrate(context: Context, pushwize: Pushwize, pushwizePreferences: PushwizePreferences) {
        // Opens the SPNS SDK's preference store by this name, through the thin subclass declared
        // at the end of this object.
        val migrationPreferences = MigrationPreferences(context,
                "SPNS client SDK for Android")
        // Runs before copyTo because copyTo clears the old store, which would leave nothing here
        // to read.
        migrateDeviceSecret(migrationPreferences, pushwizePreferences)
        migrateInboxItems(migrationPreferences, pushwizePreferences)
        copyTo(migrationPreferences, pushwize, pushwizePreferences)
    }

    private fun migrateDeviceSecret(migrationPreferences: MigrationPreferences, pushwizePreferences: PushwizePreferences) {
        val deviceSecret = migrationPreferences.getString("deviceSecret", null)
        // The secret is written under migratedDeviceSecret, not deviceSecret. A null or empty
        // secret writes nothing.
        if (deviceSecret != null && deviceSecret.length != 0) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Saving deviceSecret to migratedDeviceSecret.")
            }
            pushwizePreferences.putString("migratedDeviceSecret", deviceSecret)
            pushwizePreferences.apply()
        }
    }

    private fun migrateInboxItems(migrationPreferences: MigrationPreferences, pushwizePreferences: PushwizePreferences) {
        // If the stored value is missing or is not a List, the safe cast falls back to an empty
        // list, and the step is then skipped.
        @Suppress("UNCHECKED_CAST")
        val items = migrationPreferences.getSerializable("inboxItems",
            ArrayList<SPNSInboxItem>()) as? List<SPNSInboxItem>
            ?: ArrayList<SPNSInboxItem>()
        if (!items.isEmpty()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Migrate inbox items...")
            }

            // Converts the items one to one and keeps their order.
            val pushwizeItems = items.map { migrateInboxItem(it) }

            // Wrapped in an ArrayList, which is Serializable, since the result of map is only
            // typed as List.
            pushwizePreferences.putSerializable("inboxItems",
                ArrayList(pushwizeItems))
            pushwizePreferences.apply()

            // Read back only to log how many items were stored. A value that is not a List logs as
            // 0.
            val inboxItems = pushwizePreferences.getSerializable("inboxItems",
                ArrayList<PushwizeInboxItem>()) as? List<*>

            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Number of migrated inbox items: " + (inboxItems?.size
                    ?: 0))
            }
        }
    }

    /**
     * Both enums are mapped by ordinal. For example, a format with ordinal 2 becomes
     * PushwizeInboxItemFormat.values()[2], so the two enums must declare their constants in the
     * same order. A null format or priority stays null.
     */
    private fun migrateInboxItem(item: SPNSInboxItem): PushwizeInboxItem {
        return PushwizeInboxItem(
            item.requestId,
            item.timestamp,
            item.expiry,
            item.title,
            item.text,
            item.iconUrl,
            item.zipUrl,
            item.extractedUrl,
            item.format?.let { PushwizeInboxItemFormat.values()[it.ordinal] },
            item.isPopup,
            item.isRetain,
            item.isKeepForever,
            item.isRead,
            item.priority?.let { PushwizeInboxItemPriority.values()[it.ordinal] },
            @Suppress("UNCHECKED_CAST")
            (item.extra as Map<String, Serializable>?)
        )
    }

    private fun copyTo(migrationPreferences: MigrationPreferences,
                       pushwize: Pushwize,
                       pushwizePreferences: PushwizePreferences) {
        // With an empty old store, copyTo returns here, and nothing is applied or cleared.
        val entries = migrationPreferences.getEntries()
        if (entries == null || entries.isEmpty()) {
            return
        }

        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Migrating data to Pushwize...")
        }

        // Quiet time is applied only when the old flag is set and true. Start and end default to 0
        // and are wrapped in PushwizeClockTime.
        val quietTimeEnabled = getAndRemoveBoolean(migrationPreferences,
            "quietTimeEnabled", false)
        if (quietTimeEnabled) {
            val startTime = migrationPreferences.getInt("quietStartTime", 0)
            val endTime = migrationPreferences.getInt("quietEndTime", 0)

            val pushwizeStartTime = PushwizeClockTime(startTime)
            val pushwizeEndTime = PushwizeClockTime(endTime)
            pushwize.enableQuietTime(PushwizeQuietTime(pushwizeStartTime, pushwizeEndTime))
        }

        // A missing or false flag actively disables background reporting, so one of the two states
        // is always set.
        val locationEnabled = getAndRemoveBoolean(migrationPreferences,
            "locationEnabled", false)
        if (locationEnabled) {
            pushwize.enableAutomaticBackgroundLocationReporting()
        } else {
            pushwize.disableAutomaticBackgroundLocationReporting()
        }

        // edit creates an editor, runs this block on it, and commits with no listener. Push and
        // in-app both default to enabled when their old keys are absent.
        pushwize.edit {
            val enabled = getAndRemoveBoolean(migrationPreferences,
                "enabled", true)
            if (enabled) {
                enablePush()
            } else {
                disablePush()
            }

            setInAppEnabled(getAndRemoveBoolean(migrationPreferences, "inAppEnabled", true))

            // Tags are read but not removed, so the raw copy below also writes them under the same
            // key.
            val tags = migrationPreferences.getStringSet("tags", null)
            if (tags != null) {
                setTags(tags)
            }

            val language = getAndRemoveString(migrationPreferences,
                "language", null)
            if (language != null) {
                // Only a language that asLocale turns into a non-null Locale is applied.
                val locale = language.asLocale()
                if (locale != null) {
                    setLanguage(locale)
                }
            }
        }

        // Entries are read again so that keys removed by the getAndRemove helpers above are not
        // copied a second time.
        for ((key, value) in migrationPreferences.getEntries()) {
            if (KEYS_TO_BE_SKIPPED_TO_MIGRATE.contains(key)) {
                if (PushwizeLog.LOG_ENABLED) {
                    // Skipped keys include secrets, so their values are not logged
                    Log.d("Pushwize", "Skip saving " + key + " to Pushwize...")
                }
            } else {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.d("Pushwize", "Copying " + key + " to Pushwize with value: " + value + "...")
                }
                set(pushwizePreferences, key, value)
            }
        }
        // One apply for all the puts made in the loop.
        pushwizePreferences.apply()

        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Entries copied to Pushwize, clearing migrated preferences...")
        }
        migrationPreferences.clear()

        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Migrated preferences cleared.")
        }
    }

    /**
     * The key is removed only when it is set. A missing key returns the default, for example true
     * for a missing enabled key.
     */
    private fun getAndRemoveBoolean(
        migrationPreferences: MigrationPreferences,
        key: String,
        defaultValue: Boolean
    ): Boolean {
        var value = defaultValue
        if (migrationPreferences.isSet(key)) {
            value = migrationPreferences.getBoolean(key, value)
            migrationPreferences.remove(key)
        }
        return value
    }

    private fun getAndRemoveString(
        migrationPreferences: MigrationPreferences,
        key: String,
        defaultValue: String?
    ): String? {
        var value = defaultValue
        if (migrationPreferences.isSet(key)) {
            value = migrationPreferences.getString(key, value)
            migrationPreferences.remove(key)
        }
        return value
    }

    /**
     * Chooses the put method by runtime type. A null value goes through putString as null. A Set
     * is assumed to hold Strings. Any other type is logged and dropped.
     */
    private fun set(globalPreferences: PushwizeGlobalPreferences, key: String, value: Any?) {
        if (value == null || value is String) {
            globalPreferences.putString(key, value as String?)
        } else if (value is Int) {
            globalPreferences.putInt(key, value)
        } else if (value is Boolean) {
            globalPreferences.putBoolean(key, value)
        } else if (value is Long) {
            globalPreferences.putLong(key, value)
        } else if (value is Date) {
            globalPreferences.putDate(key, value)
        } else if (value is Set<*>) {
            @Suppress("UNCHECKED_CAST")
            globalPreferences.putStringSet(key, value as Set<String>)
        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Unsupported Type: $value")
            }
        }
    }

    private class MigrationPreferences(context: Context, preferencesName: String) : PushwizeBasePreferences(context, preferencesName)
}
