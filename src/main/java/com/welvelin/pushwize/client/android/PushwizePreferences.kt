/*
 * Stores this SDK's settings in one shared instance, with a getter and an apply()-backed setter
 * for each value. It also migrates an older Bundle-based format. PushwizeMigrationClassLoader
 * records and remaps the stored builder class name into companion fields of
 * PushwizeMigrationParcelable. migratePreferences converts each old key and reads those fields.
 * migrateTask then rewrites out-of-range quiet-time values and drops over-long tags. Missing or
 * unusable builder classes fall back to a default class instead of failing.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.lang.reflect.Modifier
import java.util.Calendar
import java.util.Date

/**
 * Local preferences specific to Pushwize.
 */
class PushwizePreferences private constructor(context: Context) : PushwizeGlobalPreferences(context) {
    /**
     * Returns a fresh HashSet copy, so callers, including the tag migration below, can change it
     * without affecting the stored set until setTags is called.
     */
    val tags: Set<String>
        get() = getStringSet("tags", null)?.let(::HashSet) ?: HashSet()

    fun setTags(tags: Set<String>?) {
        putStringSet("tags", tags)
        apply()
    }

    /**
     * A missing value, or one that isn't a Map, yields an empty map.
     */
    val properties: Map<String, String>
        get() = getSerializable("properties", null) as? Map<String, String> ?: emptyMap()

    fun setProperties(properties: Map<String, String>) {
        // Copied into a HashMap so the stored value is always a serializable concrete type,
        // whatever map implementation the caller passed.
        putSerializable("properties", HashMap(properties))
        apply()
    }

    /**
     * The push notification builder class; falls back to [BasicPushNotificationBuilder] when
     * nothing is stored or the stored class can't be used.
     */
    val pushNotificationBuilder: Class<out PushNotificationBuilder?>
        get() {
            // No stored name means the default builder. This differs from a null passed to
            // setPushNotificationBuilder, which is stored as NoPushNotificationBuilder.
            val className = getString("notificationBuilder", null) ?: return BasicPushNotificationBuilder::class.java
            try {
                val loadedClass = Class.forName(className)
                // A class can load yet still be rejected, for example one not implementing
                // PushNotificationBuilder or an abstract one; both that case and a missing class
                // end at the default below.
                val builderClass = validatePushNotificationBuilder(loadedClass)
                if (builderClass != null) {
                    return builderClass
                }
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Push notification builder class is invalid: %s".format(className))
                }
            } catch (e: ClassNotFoundException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Push notification builder class not found: %s".format(className), e)
                }
            }
            return BasicPushNotificationBuilder::class.java
        }

    /**
     * Store the push notification builder class; `null` stores [NoPushNotificationBuilder].
     */
    fun setPushNotificationBuilder(builder: Class<out PushNotificationBuilder?>?) {
        // Only the class name is stored; the getter reloads it by name with Class.forName and
        // validates it again.
        putString("notificationBuilder", (builder ?: NoPushNotificationBuilder::class.java).name)
        apply()
    }

    val quietTime: PushwizeQuietTime?
        get() = if (getBoolean("quietTimeEnabled", false)) {
            // Bounds are minutes since midnight, as produced by PushwizeClockTime.totalMinutes; a
            // missing key reads as 0, which is midnight.
            val startMinutes = getInt("quietStartTime", 0)
            val endMinutes = getInt("quietEndTime", 0)
            PushwizeQuietTime(PushwizeClockTime(startMinutes), PushwizeClockTime(endMinutes))
        } else {
            null
        }

    fun setQuietTime(quietTime: PushwizeQuietTime) {
        val startMinutes = quietTime.start.totalMinutes
        val endMinutes = quietTime.end.totalMinutes
        putInt("quietStartTime", startMinutes)
        putInt("quietEndTime", endMinutes)
        // All three writes go out in one apply(), so the flag and both bounds are committed
        // together.
        putBoolean("quietTimeEnabled", true)
        apply()
    }

    fun disableQuietTime() {
        putBoolean("quietTimeEnabled", false)
        remove("quietStartTime")
        remove("quietEndTime")
        apply()
    }

    // ### Internal Properties ###
    /**
     * The preferred communication service type.
     *
     * This property determines the first communication service the Pushwize SDK should use to
     * register a device to the Pushwize service.
     */
    val serviceType: String?
        get() = getString("serviceType", "com.welvelin.pushwize.client.android.PushwizeGoogleCloudMessagingClient")

    /**
     * Set preferred service type to Google Cloud Messaging.
     *
     * @see [serviceType]
     */
    fun setServiceTypeFirebase(): Unit {
        putString("serviceType", "com.welvelin.pushwize.client.android.PushwizeGoogleCloudMessagingClient")
        apply()
    }

    /**
     * Set preferred service type to Huawei Cloud Messaging.
     *
     * @see [serviceType]
     */
    fun setServiceTypeHuawei(): Unit {
        putString("serviceType", "com.welvelin.pushwize.client.android.PushwizeHuaweiCloudMessagingClient")
        apply()
    }

    /**
     * Reset preferred service type, return to use the default.
     *
     * @see [serviceType]
     */
    fun resetServiceType(): Unit {
        // Once the key is removed, the serviceType getter returns its default class name.
        remove("serviceType")
        apply()
    }

    /**
     * This getter and the other two date getters return null until their matching setter has run
     * at least once.
     */
    val lastFullSyncDate: Date?
        get() = getDate("lastFullSyncDate", null)

    /**
     * Store the current date as the date of the last full sync.
     */
    fun setLastFullSyncDate() {
        putCurrentDate("lastFullSyncDate")
        apply()
    }

    val lastPingDate: Date?
        get() = getDate("lastPingDate", null)

    /**
     * Store the current date as the date of the last ping.
     */
    fun setLastPingDate() {
        putCurrentDate("lastPingDate")
        apply()
    }

    val lastReceiveDate: Date?
        get() = getDate("lastReceiveDate", null)

    /**
     * Store the current date as the date of the last push message received.
     */
    fun setLastReceiveDate() {
        putCurrentDate("lastReceiveDate")
        apply()
    }

    var advertisingId: String?
        get() = getString("advertisingId", null)
        set(deviceSecret) {
            putString("advertisingId", deviceSecret)
            apply()
        }

    /**
     * A new loader is built on each read. Its results are kept in the companion fields of
     * PushwizeMigrationParcelable, not in the loader itself.
     */
    override val migrationClassLoader: ClassLoader
        get() = PushwizeMigrationClassLoader()

    /**
     * Quiet-time normalization runs before tag cleanup.
     */
    override fun migrateTask() {
        migratePreferencesQuietTime()
        migratePreferencesRemoveTooLongTags()
    }

    /**
     * Converts one key from the old Bundle format into the current store; keys not matched here
     * are ignored.
     */
    override fun migratePreferences(key: String, bundle: Bundle) {
        when (key) {
            "tags" -> run {
                // A missing value or one of another type gives null, so nothing is written.
                val tags = bundle.getStringArray(key)
                if (tags != null) {
                    putStringSet("tags", HashSet(tags.toList()))
                }
            }

            "quietStartTime", "quietEndTime" -> {
                // Copied as a long. migratePreferencesQuietTime later reads it with getLong and
                // rewrites it if it is too large to be a minute count.
                putLong(key, bundle.getLong(key))
            }

            "notificationBuilder" -> {
                // These fields are filled by PushwizeMigrationClassLoader while the Bundle is
                // read, so this branch depends on that loader having run first.
                val migratedClass = PushwizeMigrationParcelable.migratedPushNotificationBuilderClass
                val originalClassName = PushwizeMigrationParcelable.originalPushNotificationBuilderClassName ?: "unknown class"
                if (migratedClass != null) {
                    if (isDebugEnabled) {
                        val newClassName = migratedClass.name
                        // Logged only when remapping changed the name, such as an old-package name
                        // resolved into the current package.
                        if (newClassName != originalClassName) {
                            Log.i(
                                "Pushwize",
                                "The push notification builder class has been changed from %s to %s.".format(
                                    originalClassName, newClassName
                                )
                            )
                        }
                    }
                    // Goes through the normal setter, so the migrated class is stored exactly as a
                    // chosen builder would be.
                    setPushNotificationBuilder(migratedClass)
                } else if (isDebugEnabled) {
                    Log.w(
                        "Pushwize",
                        "Failed to migrate the push notification builder class from the old-style preferences file: %s".format(
                            originalClassName
                        )
                    )
                }
            }
        }
    }

    @Synchronized
    private fun migratePreferencesQuietTime() {
        // 1440 minutes make a day, so a stored value above this can't be a minute count.
        val CLOCK_TIME_MAX = 24 * 60
        val isDebugEnabled = isDebugEnabled
        val isQuietTimeEnabled = getBoolean("quietTimeEnabled", false)
        if (isQuietTimeEnabled) {
            // The catch below treats a ClassCastException from the long reads as values already
            // stored as integers, and leaves them unchanged.
            try {
                val stored_quietStartTime = getLong("quietStartTime", 0L)
                val stored_quietEndTime = getLong("quietEndTime", 0L)

                // Values greater than the minutes of a day are old millisecond timestamps.
                if (stored_quietStartTime > CLOCK_TIME_MAX || stored_quietEndTime > CLOCK_TIME_MAX) {
                    // Example: start 1320 and end 420 are both minute counts, so nothing is
                    // rewritten. If either exceeds 1440, both are read as epoch milliseconds and
                    // reduced to their local time of day.
                    val calendar = Calendar.getInstance()

                    calendar.timeInMillis = stored_quietStartTime
                    val start = PushwizeClockTime(calendar)
                    calendar.timeInMillis = stored_quietEndTime
                    val end = PushwizeClockTime(calendar)

                    val quietTime = PushwizeQuietTime(start, end)
                    if (isDebugEnabled) {
                        Log.d(
                            "Pushwize", "Migrating quiet time: the device won't receive push messages from %s to %s.".format(
                                start, end
                            )
                        )
                    }
                    // setQuietTime writes the bounds back with putInt, replacing the long values.
                    setQuietTime(quietTime)
                    apply()
                }
            } catch (e: ClassCastException) {
                if (isDebugEnabled) {
                    Log.w(
                        "Pushwize",
                        "Quiet time values are stored as integers now, instead of long values, so there is nothing to do.",
                        e
                    )
                }
            }
        }
        // Runs whether or not quiet time is enabled, so the obsolete key is cleared in every case.
        migratePreferencesRemoveKeys(arrayOf("quietTimeZone"))
    }

    @Synchronized
    private fun migratePreferencesRemoveTooLongTags() {
        // The cast holds because the getter returns a new HashSet. Removing from it changes
        // nothing stored until setTags runs.
        val tags = tags as MutableSet<String>
        var removed = false
        val tagIterator: MutableIterator<String> = tags.iterator()
        while (tagIterator.hasNext()) {
            val tag = tagIterator.next()
            try {
                // Only the too-long exception is caught; any other exception from validateTag
                // leaves this loop and ends the migration.
                PushwizeRegistrationEditorImplementation.validateTag(tag)
            } catch (e: PushwizeTagNameTooLongException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.i(
                        "Pushwize",
                        "Migrating tag names: tag name exceeds %d characters, removing: %s".format(
                            e.tagNameLengthLimit, tag
                        ), e
                    )
                }
                tagIterator.remove()
                removed = true
            }
        }
        // The set is written and setDirtyData called only when at least one tag was dropped, so an
        // unchanged set causes no write.
        if (removed) {
            setTags(tags)
            setDirtyData(true)
        }
    }

    /**
     * Used while old-style preference data is read. It records the requested name and loads it,
     * remapping old-package names by simple name. It keeps the class if it is a usable builder.
     * Whatever name was requested, it returns the placeholder Parcelable class, so reading
     * completes without building the real object.
     */
    private inner class PushwizeMigrationClassLoader : ClassLoader(PushNotificationBuilder::class.java.classLoader) {
        override fun loadClass(className: String, resolve: Boolean): Class<*> {
            // Recorded before any lookup, so migratePreferences can log the original name even
            // when loading fails.
            PushwizeMigrationParcelable.originalPushNotificationBuilderClassName = className
            var clazz: Class<*>? = null
            try {
                clazz = super.loadClass(className, resolve)
            } catch (e: ClassNotFoundException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.w("Pushwize", "Failed to load PushNotificationBuilder. Migration is necessary.", e)
                }
                val packagePrefix = PushNotificationBuilder::class.java.`package`?.name + "."
                val oldPackagePrefix = "hu.welvelin.pushwize.android.gcm."
                // Old-package names are remapped by simple name. For example,
                // "hu.welvelin.pushwize.android.gcm.BasicPushNotificationBuilder" becomes
                // "com.welvelin.pushwize.client.android.BasicPushNotificationBuilder".
                if (className.startsWith(oldPackagePrefix)) {
                    val simpleClassName = className.substring(oldPackagePrefix.length)
                    try {
                        clazz = super.loadClass(packagePrefix + simpleClassName, false)
                    } catch (e2: ClassNotFoundException) {
                        if (PushwizeLog.LOG_ENABLED) {
                            Log.w("Pushwize", "Failed to load migrated class.", e2)
                        }
                    }
                }
            }
            if (clazz != null) {
                // A class that loads but isn't a concrete builder is dropped, and the companion
                // field keeps its previous value.
                val migrated_cls : Class<out PushNotificationBuilder?>? = validatePushNotificationBuilder(clazz)
                if (migrated_cls != null) {
                    PushwizeMigrationParcelable.migratedPushNotificationBuilderClass = migrated_cls
                }
            }
            return PushwizeMigrationParcelable::class.java
        }
    }

    /**
     * Accepts only classes assignable to PushNotificationBuilder that aren't abstract; interfaces
     * carry the abstract modifier, so they are rejected too.
     */
    private fun validatePushNotificationBuilder(cls: Class<*>): Class<out PushNotificationBuilder?>? {
        run {
            if (PushNotificationBuilder::class.java.isAssignableFrom(cls) && !Modifier.isAbstract(cls.modifiers)) {
                return cls as Class<out PushNotificationBuilder?>?
            }
        }
        return null
    }

    /**
     * This class is for deserialization only, writing is not supported.
     */
    private class PushwizeMigrationParcelable() : Parcelable {
        /**
         * Kept in a companion object, so these results are shared process-wide and stay set
         * between migrations until overwritten.
         */
        companion object {
            var migratedPushNotificationBuilderClass: Class<out PushNotificationBuilder?>? = null
            var originalPushNotificationBuilderClassName: String? = null

            @JvmField val CREATOR: Parcelable.Creator<PushwizeMigrationParcelable> =
                object : Parcelable.Creator<PushwizeMigrationParcelable> {
                    // Reads nothing from the parcel; the returned instance only lets unparceling
                    // finish.
                    override fun createFromParcel(source: Parcel): PushwizeMigrationParcelable {
                        return PushwizeMigrationParcelable()
                    }

                    override fun newArray(size: Int): Array<PushwizeMigrationParcelable> {
                        return arrayOf()
                    }
                }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            throw UnsupportedOperationException("Writing is not supported.")
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object {
        // Private singleton instance.
        private var sInstance: PushwizePreferences? = null

        /**
         * Return the singleton instance of PushwizePreferences.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PushwizePreferences {
            // The context from the first call is kept for the singleton's lifetime; contexts
            // passed in later calls are ignored.
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = PushwizePreferences(context)
                    }
                }
            }
            return sInstance!!
        }
    }
}
