package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import java.lang.reflect.Modifier

/**
 * This class is used to store and retrieve parameters related to location collection.
 */
class PushwizeLocationPreferences private constructor(context: Context) : PushwizeGlobalPreferences(context) {

    companion object {
        private const val KEY_GEOTAG_PROVIDER = "geotagProvider"
        private const val KEY_LOCATION_ACCURACY = "locationAccuracy"
        private const val KEY_LOCATION_GEOTAG_PRIVACY = "locationGeotagPrivacy"
        private const val KEY_LOCATION_PRIVACY_DECIMALS = "locationPrivacyDecimals"

        /**
         * Read and written only inside the synchronized getInstance.
         */
        private var sInstance: PushwizeLocationPreferences? = null

        /**
         * Checks whether the specified class should be accepted as a valid geotag provider class.
         *
         * @param classToTest The class to be checked.
         * @return The class as a geotag provider class, or `null` if it cannot be used as a valid geotag provider.
         */
        private fun validateGeotagProvider(classToTest: Class<*>): Class<out PushwizeGeotagProvider>? {
            // Interfaces are abstract, so an interface is rejected just like an abstract class;
            // only a concrete implementation is accepted.
            return if (PushwizeGeotagProvider::class.java.isAssignableFrom(classToTest) &&
                !Modifier.isAbstract(classToTest.modifiers)
            ) {
                // This unchecked cast is backed by the isAssignableFrom check above.
                classToTest as Class<out PushwizeGeotagProvider>
            } else {
                null
            }
        }

        /**
         * Returns the singleton instance of the [PushwizeLocationPreferences] class.
         *
         * @param context The application context or an activity context.
         * @return The singleton instance of the [PushwizeLocationPreferences] class.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PushwizeLocationPreferences {
            if (sInstance == null) {
                sInstance = PushwizeLocationPreferences(context)
            }
            return sInstance!!
        }
    }

    var geotagProvider: Class<out PushwizeGeotagProvider>?
        /**
         * Reads the currently active geotag provider class from the stored preferences.
         *
         * Returns the default geotag provider class if not found.
         *
         * @return The active geotag provider class.
         */
        get() {
            val className = getString(KEY_GEOTAG_PROVIDER, null)
            if (className == null) {
                // Default implementation.
                return PushwizeAndroidGeocoderGeotagProvider::class.java
            }
            try {
                // A missing or invalid class falls back to the default on every read. The stored
                // name is kept, so the error is logged again each time.
                val classInstance = Class.forName(className)
                val validatedClassInstance = validateGeotagProvider(classInstance)
                if (validatedClassInstance != null) {
                    return validatedClassInstance
                }
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e(
                        "Pushwize",
                        String.format("Geo tagging provider class is invalid: %s", className)
                    )
                }
            } catch (e: ClassNotFoundException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e(
                        "Pushwize",
                        String.format("Geo tagging provider class not found: %s", className),
                        e
                    )
                }
            }
            // Revert to default implementation.
            return PushwizeAndroidGeocoderGeotagProvider::class.java
        }
        /**
         * Stores a custom geotag provider class name in the stored preferences.
         *
         * @param provider The custom geotag provider class.
         */
        set(provider) {
            putOrRemoveClass(KEY_GEOTAG_PROVIDER, provider)
            apply()
        }

    var locationAccuracy: Int
        /**
         * Returns the stored location accuracy setting.
         *
         * @return The location accuracy captured by [setLocationAccuracy]. Defaults to <code>102</code> (<code>PRIORITY_BALANCED_POWER_ACCURACY</code>).
         * @see [setLocationAccuracy]
         */
        get() = getInt(KEY_LOCATION_ACCURACY, 102)
        /**
         * Stores the location accuracy setting.
         *
         * @param accuracy The location accuracy value to store.
         * @see [getLocationAccuracy]
         */
        set(accuracy) {
            putInt(KEY_LOCATION_ACCURACY, accuracy)
            apply()
        }

    /**
     * Returns the privacy level used when attach geotagging data to the user's coordinates.
     *
     * @return A <code>PushwizeGeotagPrivacy</code> constant value.
     */
    var locationGeotagPrivacy: PushwizeGeotagPrivacy
        get() = PushwizeGeotagPrivacy.values()[getInt(
            KEY_LOCATION_GEOTAG_PRIVACY, PushwizeGeotagPrivacy.LOCALITY.ordinal
        )]
        /**
         * Sets the privacy level to be used when attach geotagging data to the user's coordinates.
         *
         * @param pushwizeGeotagPrivacy A <code>PushwizeGeotagPrivacy</code> constant value.
         */
        set(pushwizeGeotagPrivacy) {
            putInt(KEY_LOCATION_GEOTAG_PRIVACY, pushwizeGeotagPrivacy.ordinal)
            apply()
        }

    var locationPrivacyDecimals: Int
        /**
         * Returns the number of decimal points for coordinates uploaded to Pushwize. Defaults to <code>3</code> if not set.
         *
         * @return The number of decimal points.
         */
        get() = getInt(KEY_LOCATION_PRIVACY_DECIMALS, PushwizeConstants.LOCATION_PRIVACY_DECIMALS)
        /**
         * Sets the number of decimal points for coordinates when uploading them to Pushwize.
         *
         * @param locationPrivacyDecimals The number of decimal points.
         */
        set(locationPrivacyDecimals) {
            putInt(KEY_LOCATION_PRIVACY_DECIMALS, locationPrivacyDecimals)
            apply()
        }

}
