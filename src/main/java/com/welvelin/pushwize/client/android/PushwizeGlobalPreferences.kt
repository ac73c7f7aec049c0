package com.welvelin.pushwize.client.android

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

abstract class PushwizeGlobalPreferences
/**
 * Instantiates a new Pushwize preferences.
 *
 * @param context Context
 */
constructor(context: Context) : PushwizeBasePreferences(
    context, SHARED_PREFERENCES_NAME
) {
    init {
        // Runs on every construction, from the base-class chain, so overrides of migrateTask and
        // migratePreferences run before the subclass's own property initializers and must not rely
        // on them. Each step does nothing when its old data is absent, so repeated runs leave
        // settled data unchanged.
        migrate(context)
    }

    /**
     * Checks if push is enabled.
     *
     * @return whether push is enabled
     */
    val isPushEnabled: Boolean
        get() = getBoolean(KEY_ENABLED, true)

    /**
     * Checks whether in-app messages are enabled.
     *
     * @return whether in-app messages are enabled
     */
    val isInAppEnabled: Boolean
        get() = getBoolean(KEY_IN_APP_ENABLED, true)
    val language: Locale
        get() {
            // A stored value that asLocale cannot read falls back to the device default, which is
            // returned but not stored.
            val language = getString(KEY_LANGUAGE, null)
            var locale: Locale?
            if (language != null) {
                locale = language.asLocale()
                if (locale != null) {
                    return locale
                }
            }
            locale = Locale.getDefault()
            return locale
        }

    /**
     * Get the maximum amount of properties which can be stored for a single device.
     *
     * @return maximum amount of properties that can be stored
     */
    val maximumPropertyCountPerDevice: Long
        get() = getLong(KEY_MAXIMUM_PROPERTY_COUNT_PER_DEVICE, PushwizeConstants.MAXIMUM_PROPERTY_COUNT_PER_DEVICE)
    val fcmSender: String?
        get() = getString(KEY_FCM_SENDER_ID, null)
    // Throws PushwizeConfigurationException when the secret is missing or empty, which also makes
    // pushwizeConfiguration throw.
    val pushwizeSecret: String
        get() = getNonNullStringPreference(KEY_PUSHWIZE_APP_SECRET, "Pushwize application secret")
    val registrationId: String?
        get() = getString(KEY_REGISTRATION_ID, null)
    val deviceSecret: String?
        get() = getString(KEY_DEVICE_SECRET, null)
    val isDebugEnabled: Boolean
        get() = getBoolean(KEY_DEBUG, false)

    /**
     * Returns the current encryption state. If there was no configured
     * state so far `null` is returned.
     *
     * @return `true` if encryption is enabled, `false` if it is disabled, `null` if no state has been configured
     */
    val isEncryptionEnabled: Boolean?
        get() = if (!isSet(KEY_ENCRYPTION_ENABLED)) {
            null
        } else {
            getBoolean(KEY_ENCRYPTION_ENABLED, false)
        }

    /**
     * Returns the current remote public key used for encryption. If there was no configured
     * public key so far `null` is returned.
     *
     * @return public key
     */
    val encryptionRemotePublicKey: String?
        get() = getString(KEY_ENCRYPTION_REMOTE_PUBLIC_KEY, null)

    /**
     * Gets the saved appVersion value.
     *
     * @return saved app version
     */
    val appVersion: Long
        get() {
            // Returns 0 when the key is unset or holds neither a Long nor an Int.
            var appVersion: Long
            try {
                appVersion = getLong(KEY_APP_VERSION, 0)
            } catch (exception: ClassCastException) {
                // If the app version field is a 32-bit int, the cast operation from Long will fail
                try {
                    appVersion = getInt(KEY_APP_VERSION, 0).toLong()
                } catch (secondaryException: ClassCastException) {
                    // This should never really happen, but should still be handled gracefully
                    return 0
                }
            }
            return appVersion
        }

    val customConfigServer: String?
        get() = getString(KEY_CUSTOM_CONFIG_SERVER, null)

    val customPingServer: String?
        get() = getString(KEY_CUSTOM_PING_SERVER, null)

    val customServer: String?
        get() = getString(KEY_CUSTOM_SERVER, null)

    fun setCustomConfigServer(customServer: String?) {
        // Clear HTTP header cache each time custom server has changed.
        val oldCustomServer = this.customConfigServer
        // The cache is also cleared when the value is cleared, even if it was already unset.
        // Setting the same non-empty value keeps it.
        if ((customServer == null || customServer.length == 0) || customServer != oldCustomServer) {
            remove(KEY_CONNECTION_CACHE_LIST)
        }
        if (customServer != null && customServer.length != 0) {
            putString(KEY_CUSTOM_CONFIG_SERVER, customServer)
        } else {
            remove(KEY_CUSTOM_CONFIG_SERVER)
        }
        apply()
    }

    fun setCustomPingServer(customServer: String?) {
        val oldCustomPingServer = this.customPingServer
        // Same null-or-empty test as the other server setters. setDeviceSecret applies on its own,
        // so the clearing is stored even if the put below is not reached.
        if (TextUtils.isEmpty(customServer) || customServer != oldCustomPingServer) {
            setDeviceSecret(null)
        }
        if (customServer != null && customServer.length != 0) {
            putString(KEY_CUSTOM_PING_SERVER, customServer)
        } else {
            remove(KEY_CUSTOM_PING_SERVER)
        }
        apply()
    }

    fun setCustomServer(customServer: String?) {
        // Clear device secret each time custom server has changed.
        val oldCustomServer = this.customServer
        // An empty string is treated like null: the key is removed instead of storing "".
        if ((customServer == null || customServer.length == 0) || customServer != oldCustomServer) {
            setDeviceSecret(null)
        }
        if (customServer != null && customServer.length != 0) {
            putString(KEY_CUSTOM_SERVER, customServer)
        } else {
            remove(KEY_CUSTOM_SERVER)
        }
        apply()
    }

    // Builds a new object on each call from the values stored now.
    val pushwizeConfiguration: PushwizeConfiguration
        get() {
            val pushwizeConfiguration = PushwizeConfiguration()
            pushwizeConfiguration.fcmSender = fcmSender
            pushwizeConfiguration.pushwizeSecret = pushwizeSecret
            pushwizeConfiguration.isDebug = isDebugEnabled
            return pushwizeConfiguration
        }

    // Returns the first entry whose url equals the argument, or null when the list is empty or
    // nothing matches. A null url matches an entry whose url is null.
    fun getPushwizeHTTPHeaderCache(url: String?): PushwizeHTTPHeaderCache? {
        val pushwizeHTTPHeaderCacheList = pushwizeHTTPHeaderCacheList
        if (pushwizeHTTPHeaderCacheList.isEmpty()) {
            return null
        }
        val headerCache = PushwizeHTTPHeaderCache()
        headerCache.url = url
        for (cache in pushwizeHTTPHeaderCacheList) {
            if (cache.url == url) {
                return cache
            }
        }
        return null
    }

    private val pushwizeHTTPHeaderCacheList: PushwizeHTTPHeaderCacheList
        get() {
            val emptyList = PushwizeHTTPHeaderCacheList()
            val pushwizeHTTPHeaderCacheList =
                getSerializable(KEY_CONNECTION_CACHE_LIST, emptyList)
            // Anything stored under the key that is not a PushwizeHTTPHeaderCacheList yields a new
            // empty list. Changes to the returned list are stored only through
            // setConnectionCacheList.
            return if (pushwizeHTTPHeaderCacheList !is PushwizeHTTPHeaderCacheList) {
                emptyList
            } else {
                pushwizeHTTPHeaderCacheList
            }
        }

    /**
     * List of all pending delivery statistics statuses.
     *
     * @return list of all pending delivery statistics statuses
     */
    @get:Synchronized
    open val pendingDeliveryStatuses: List<PushwizeDeliveryStatisticsStatus>
        get() {
            val emptyList = ArrayList<PushwizeDeliveryStatisticsStatus>()
            val pendingDeliveryStatuses = getSerializable(
                KEY_PENDING_DELIVERY_STATUSES,
                emptyList
            )
            // Only the list type is checked; element types are erased at runtime and are not
            // checked here.
            return if (pendingDeliveryStatuses !is ArrayList<*>) {
                emptyList
            } else {
                pendingDeliveryStatuses as ArrayList<PushwizeDeliveryStatisticsStatus>
            }
        }

    protected open val migrationClassLoader: ClassLoader
        protected get() = ClassLoader.getSystemClassLoader()

    // Parcel import comes first so the later removal and rename steps also cover keys it copied
    // in. An exception in any step skips all the steps after it; it is logged and the next
    // construction tries again.
    private fun migrate(context: Context) {
        try {
            migratePreferencesFromParcel(context)
            migratePreferencesRemoveBuilderParameters()
            migratePreferencesRemoveRegisteredSenderIds()
            migratePreferencesRemoveInvalidRegistrationId()
            migratePreferencesRenameSenderId()
            migrateTask()
        } catch (e: Exception) {
            Log.w("Pushwize", "Failed to migrate the old-style preferences.", e)
        }
    }

    @Synchronized
    private fun migratePreferencesFromParcel(context: Context) {
        // The debug flag is read before the import, so later log decisions use the value stored
        // before migration.
        val isDebugMode = isDebugEnabled
        try {
            // The file is read from the app's private files directory, and the stream is closed by
            // use.
            context.openFileInput(OLD_FILE_NAME).use { fileIn ->
                val buffer: ByteArray = PushwizeIOUtil.getBytesFromStream(fileIn)
                parseAndProcessParcelData(context, buffer, isDebugMode)
            }
        } catch (fnfe: FileNotFoundException) {
            if (isDebugMode) {
                Log.d("Pushwize", "The old-style preferences file does not exist, migration is unnecessary.")
            }
        } catch (ioe: IOException) {
            if (isDebugMode) {
                Log.w("Pushwize", "Failed to read the old-style preferences.", ioe)
            }
        }
    }

    @Synchronized
    private fun migratePreferencesRemoveBuilderParameters() {
        migratePreferencesRemoveKeys(arrayOf(KEY_VIBRATE, KEY_SOUND, KEY_LIGHTS))
    }

    @Synchronized
    private fun migratePreferencesRemoveInvalidRegistrationId() {
        val toDelete = arrayOf(KEY_REGISTRATION_ID)
        // Null or empty IDs are left as they are. Only IDs in INVALID_REGISTRATION_IDS are
        // removed.
        val registrationId: String? = registrationId
        if (registrationId == null || registrationId.length == 0) {
            return
        }
        if (PushwizeConstants.INVALID_REGISTRATION_IDS.contains(registrationId)) {
            migratePreferencesRemoveKeys(toDelete)
        }
    }

    /**
     * Removes a set of keys from the shared preferences. Safe to use on keys that do not exist.
     */
    @Synchronized
    fun migratePreferencesRemoveKeys(keys: Array<String>) {
        // The debug flag is read once, before any key is removed. apply runs even when nothing was
        // removed.
        val isDebugMode = isDebugEnabled
        for (index in keys.indices) {
            val key = keys[index]
            if (isSet(key)) {
                if (isDebugMode) {
                    Log.d(
                        "Pushwize",
                        String.format(
                            "Removing the obsolete '%s' preference.", key
                        )
                    )
                }
                remove(key)
            }
        }
        apply()
    }

    @Synchronized
    private fun migratePreferencesRemoveRegisteredSenderIds() {
        migratePreferencesRemoveKeys(arrayOf(KEY_SENDER_IDS))
    }

    @Synchronized
    private fun migratePreferencesRenameSenderId() {
        // A non-empty legacy value overwrites any stored FCM sender. The legacy key is then
        // removed, so this copy happens only once.
        val oldSenderId = getString(KEY_GCM_SENDER_ID_LEGACY, null)
        if (oldSenderId == null || oldSenderId.length == 0) {
            if (PushwizeLog.LOG_ENABLED) Log.d("Pushwize", "No need to migrate old GCM Sender ID to new FCM Sender ID.")
        } else {
            if (PushwizeLog.LOG_ENABLED) Log.d("Pushwize", "Migrating old GCM Sender ID to new FCM Sender ID.")
            putString(KEY_FCM_SENDER_ID, oldSenderId)
            remove(KEY_GCM_SENDER_ID_LEGACY)
            apply()
        }
    }

    protected open fun migratePreferences(key: String, bundle: Bundle) {
        // Do nothing by default.
    }

    protected open fun migrateTask() {}

    private fun parseAndProcessParcelData(
        context: Context,
        buffer: ByteArray,
        isDebugMode: Boolean
    ) {
        val parcel = Parcel.obtain()
        try {
            // The Bundle uses this loader to resolve the classes of parcelled values; subclasses
            // can supply a different one.
            val bundle = Bundle(migrationClassLoader)
            // unmarshall leaves the read position at the end of the data, so it must be reset to 0
            // before the Bundle reads it.
            parcel.unmarshall(buffer, 0, buffer.size)
            parcel.setDataPosition(0)
            bundle.readFromParcel(parcel)
            val keys = bundle.keySet()
            for (key in keys) {
                // Keys of a platform Set may be null in Kotlin's view; null keys are skipped.
                if (key == null) {
                    continue
                }
                // These two keys are written here as Boolean. Every other key goes to
                // migratePreferences, which ignores it by default.
                if (key == KEY_QUIET_ENABLED || key == KEY_DIRTY_DATA) {   //NON-NLS
                    // These keys are Boolean and need special handling.
                    putBoolean(key, bundle.getBoolean(key))
                    continue
                }
                migratePreferences(key, bundle)
            }
            apply()
            // The old file is deleted only after all keys were processed and applied. When a
            // RuntimeException is thrown, the file stays and is migrated again on the next
            // construction.
            val fileDeleted = context.deleteFile(OLD_FILE_NAME)
            if (isDebugMode) {
                if (fileDeleted) {
                    Log.i("Pushwize", "Migration complete. The old-style preferences file has been deleted.")
                } else {
                    Log.w("Pushwize", "Migration complete, but the old-style preferences file couldn't be deleted.")
                }
            }
        } catch (e: RuntimeException) {
            Log.w("Pushwize", "Failed to migrate the old-style preferences.", e)
        } finally {
            // Every Parcel from obtain() is returned to the pool, even on failure.
            parcel.recycle()
        }
    }

    fun hasDirtyData(): Boolean {
        // setDirtyData(false) removes the key; a stored false value, as written by the parcel
        // import, also reads as not dirty.
        return getBoolean(KEY_DIRTY_DATA, false)
    }

    fun setDirtyData(dirty: Boolean) {
        if (dirty) {
            putBoolean(KEY_DIRTY_DATA, true)
        } else {
            remove(KEY_DIRTY_DATA)
        }
        apply()
    }

    /**
     * Sets the last processed appVersion value.
     *
     * @param appVersion app version number
     */
    fun setAppVersion(appVersion: Long) {
        // Always stored as Long, so after this call the Int fallback in the getter is no longer
        // used.
        putLong(KEY_APP_VERSION, appVersion)
        apply()
    }

    fun setLanguage(language: Locale) {
        putString(KEY_LANGUAGE, getLanguageCode(language))
        apply()
    }

    @Synchronized
    open fun updatePendingDeliveryStatuses(
        statuses: List<PushwizeDeliveryStatisticsStatus>
    ) {
        // Entries equal to an incoming status are replaced by the incoming instance. Statuses that
        // are not already pending are not added.
        val pendingDeliveryStatuses: MutableList<PushwizeDeliveryStatisticsStatus> =
            pendingDeliveryStatuses as MutableList<PushwizeDeliveryStatisticsStatus>
        val size = statuses.size
        for (index in 0 until size) {
            val status = statuses[index]
            val position = pendingDeliveryStatuses.indexOf(status)
            if (position != -1) {
                pendingDeliveryStatuses[position] = status
            }
        }
        setPendingDeliveryStatuses(pendingDeliveryStatuses)
    }

    @Synchronized
    open fun removePendingDeliveryStatuses(statusesToRemove: List<PushwizeDeliveryStatisticsStatus>) {
        // Removes every pending entry equal to any given status. If none remain, writing the list
        // removes the key.
        val pendingDeliveryStatuses: MutableList<PushwizeDeliveryStatisticsStatus> =
            pendingDeliveryStatuses as MutableList<PushwizeDeliveryStatisticsStatus>
        val iterator: MutableIterator<PushwizeDeliveryStatisticsStatus> =
            pendingDeliveryStatuses.iterator()
        while (iterator.hasNext()) {
            val status = iterator.next()
            if (statusesToRemove.contains(status)) {
                iterator.remove()
            }
        }
        setPendingDeliveryStatuses(pendingDeliveryStatuses)
    }

    /**
     * Sets list of pending delivery statistics statuses.
     *
     * @param statuses new list of pending delivery statistics statuses
     */
    @Synchronized
    open fun setPendingDeliveryStatuses(statuses: List<PushwizeDeliveryStatisticsStatus>?) {
        // Null or empty removes the key. A non-empty list is copied into an ArrayList so that the
        // stored value is the type the getter checks for.
        if (statuses != null && !statuses.isEmpty()) {
            try {
                putSerializable(KEY_PENDING_DELIVERY_STATUSES, ArrayList(statuses))
            } catch (e: IOException) {
                if (PushwizeLog.LOG_ENABLED) Log.e(
                    "Pushwize",
                    "Failed to serialize pending delivery statuses.",
                    e
                )
            }
        } else {
            remove(KEY_PENDING_DELIVERY_STATUSES)
        }
        apply()
    }

    /**
     * Sets a new maximum amount of properties that can be stored for a specific device.
     *
     * @param maximumPropertyCountPerDevice new maximum amount of properties that can be stored for a specific device
     */
    fun setMaximumPropertyCountPerDevice(maximumPropertyCountPerDevice: Long) {
        putLong(
            KEY_MAXIMUM_PROPERTY_COUNT_PER_DEVICE,
            maximumPropertyCountPerDevice
        )
        apply()
    }

    fun setPushEnabled(enabled: Boolean) {
        putBoolean(KEY_ENABLED, enabled)
        apply()
    }

    fun setLocationSendingEnabled(enabled: Boolean) {
        putBoolean(KEY_LOCATION_SENDING_ENABLED, enabled)
        apply()
    }

    val isLocationSendingEnabled: Boolean
        get() = getBoolean(KEY_LOCATION_SENDING_ENABLED, true)

    fun setAutomaticLocationUpdatesEnabled(enabled: Boolean) {
        putBoolean(KEY_LOCATION_UPDATES_ENABLED, enabled)
        apply()
    }

    val automaticLocationUpdatesEnabled: Boolean
        get() = getBoolean(KEY_LOCATION_UPDATES_ENABLED, false)

    fun setDeliveryStatisticsSendingEnabled(enabled: Boolean) {
        putBoolean(
            KEY_DELIVERY_STATISTICS_SENDING_ENABLED, enabled
        )
        apply()
    }

    val isDeliveryStatisticsSendingEnabled: Boolean
        get() = getBoolean(KEY_DELIVERY_STATISTICS_SENDING_ENABLED, true)

    fun setEncryptionEnabled(newState: Boolean?) {
        if (newState != null) {
            putBoolean(KEY_ENCRYPTION_ENABLED, newState)
        } else {
            remove(KEY_ENCRYPTION_ENABLED)
        }
        apply()
    }

    fun setEncryptionRemotePublicKey(newKey: String?) {
        putString(KEY_ENCRYPTION_REMOTE_PUBLIC_KEY, newKey)
        apply()
    }

    fun setRegistrationId(registrationId: String?) {
        putString(KEY_REGISTRATION_ID, registrationId)
        apply()
    }

    fun setInAppEnabled(enabled: Boolean) {
        putBoolean(KEY_IN_APP_ENABLED, enabled)
        apply()
    }

    fun setPushwizeConfiguration(pushwizeConfig: PushwizeConfiguration) {
        val fcmSenderId: String? = pushwizeConfig.fcmSender
        val pushwizeSecret: String? = pushwizeConfig.pushwizeSecret
        val oldPushwizeSecret = getString(KEY_PUSHWIZE_APP_SECRET, null)
        putString(KEY_FCM_SENDER_ID, fcmSenderId)
        putString(KEY_PUSHWIZE_APP_SECRET, pushwizeSecret)
        putBoolean(KEY_DEBUG, pushwizeConfig.isDebug)

        // A new device secret should be loaded if the Pushwize secret has been changed.
        if (pushwizeSecret != oldPushwizeSecret) {
            remove(KEY_DEVICE_SECRET)
        }
        apply()
    }

    fun setDeviceSecret(deviceSecret: String?) {
        putString(KEY_DEVICE_SECRET, deviceSecret)
        apply()
    }

    private fun setConnectionCacheList(pushwizeHTTPHeaderCacheList: PushwizeHTTPHeaderCacheList) {
        try {
            putSerializable(KEY_CONNECTION_CACHE_LIST, pushwizeHTTPHeaderCacheList)
            apply()
        } catch (e: IOException) {
            if (PushwizeLog.LOG_ENABLED) Log.e("Pushwize", "Failed to serialize connection cache list", e)
        }
    }

    fun setPushwizeHTTPHeaderCache(headerCache: PushwizeHTTPHeaderCache) {
        val connectionCacheList = pushwizeHTTPHeaderCacheList
        // Only the first entry equal to headerCache is removed. The new entry is always appended
        // at the end.
        val position = connectionCacheList.indexOf(headerCache)
        if (position != -1) {
            connectionCacheList.removeAt(position)
        }
        connectionCacheList.add(headerCache)
        setConnectionCacheList(connectionCacheList)
    }

    private fun getNonNullStringPreference(key: String, name: String): String {
        val value = getString(key, null)
        if (value == null || value.length == 0) {
            throw PushwizeConfigurationException("The $name is not configured properly")
        }
        return value
    }

    companion object {
        /**
         * Key for storing the Pushwize preferences name.
         */
        private val SHARED_PREFERENCES_NAME: String = "Pushwize client SDK for Android"

        /**
         * Key for storing the push registration ID.
         */
        private val KEY_REGISTRATION_ID: String = "registrationId"

        /**
         * Key for storing the setting of whether in-apps are enabled.
         */
        private val KEY_IN_APP_ENABLED: String = "inAppEnabled"

        /**
         * Key for storing the device secret.
         */
        private val KEY_DEVICE_SECRET: String = "deviceSecret"

        /**
         * Key for storing the Sender ID.
         */
        private val KEY_FCM_SENDER_ID: String = "fcmSender"

        /**
         * Key for storing the Pushwize application secret.
         */
        private val KEY_PUSHWIZE_APP_SECRET: String = "pushwizeSecret"

        /**
         * Whether push is enabled.
         */
        private val KEY_ENABLED: String = "enabled"

        /**
         * Whether the SDK is in debug mode.
         */
        private val KEY_DEBUG: String = "debug"

        /**
         * The application version, for automatic cache clearance management
         */
        private val KEY_APP_VERSION: String = "appVersion"

        /**
         * Whether the encryption of push message is enabled
         */
        private val KEY_ENCRYPTION_ENABLED: String = "encryptionEnabled"

        /**
         * Remote public key
         */
        private val KEY_ENCRYPTION_REMOTE_PUBLIC_KEY: String = "encryptionRemotePublicKey"

        /**
         * Whether the delivery statistics sending to Pushwize Service is enabled
         */
        private val KEY_DELIVERY_STATISTICS_SENDING_ENABLED: String =
            "deliveryStatisticsSendingEnabled"

        /**
         * Key for storing the language of the application instance.
         */
        private val KEY_LANGUAGE: String = "language"

        /**
         * Key for storing whether there is uncommitted data.
         */
        private val KEY_DIRTY_DATA: String = "dirty_data"

        /**
         * Key for storing the HTTP header cache list.
         */
        private val KEY_CONNECTION_CACHE_LIST: String = "connectionCacheList"

        /**
         * Whether location sending is enabled
         */
        private val KEY_LOCATION_SENDING_ENABLED: String = "locationSendingEnabled"

        /**
         * Whether automatic location updates are enabled
         */
        private val KEY_LOCATION_UPDATES_ENABLED: String = "locationEnabled"

        /**
         * List of pending delivery statistics.
         */
        private val KEY_PENDING_DELIVERY_STATUSES: String = "pendingDeliveryStatuses"

        /**
         * Maximum amount of properties a device can have.
         */
        private val KEY_MAXIMUM_PROPERTY_COUNT_PER_DEVICE: String =
            "maximumPropertyCountPerDevice"

        /**
         * Service URL of Pushwize configuration web-service
         */
        private val KEY_CUSTOM_CONFIG_SERVER = "customConfigServer"

        /**
         * Service URL of Pushwize ping service
         */
        private val KEY_CUSTOM_PING_SERVER = "customPingServer"

        /**
         * Pushwize on-premise server
         */
        private val KEY_CUSTOM_SERVER = "customServer"

        // Obsolete keys, used only for migration.
        private val KEY_GCM_SENDER_ID_LEGACY: String = "gcmSender"
        /**
         * Written as Boolean during parcel import, not removed.
         */
        private val KEY_QUIET_ENABLED: String = "quietTimeEnabled"
        private val KEY_SENDER_IDS: String = "senderIds"
        private val KEY_VIBRATE: String = "vibrate"
        private val KEY_SOUND: String = "sound"
        private val KEY_LIGHTS: String = "lights"
        /**
         * Name of the old file read with openFileInput and deleted after a completed migration.
         */
        private val OLD_FILE_NAME: String = "push.prefs"
    }
}
