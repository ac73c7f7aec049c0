package com.welvelin.pushwize.client.android

import android.content.Context
import java.io.Serializable
import java.util.Properties

data class PushwizeConfiguration(
        /**
         * @return FCM Sender id
         */
        var fcmSender: String? = null,

        /**
         * @return Pushwize Secret key
         */
        var pushwizeSecret: String? = null,

        /**
         * @return True if application is running debug mode
         */
        var isDebug:Boolean = false
) : Serializable {

        companion object {

        /**
         * File name for Pushwize properties file in app asset folder
         */
        private const val CONFIG_FILE_NAME = "pushwize.properties"

        /**
         * Kept fixed so serialized instances stay readable as the class changes.
         */
        private const val serialVersionUID = -5521236030365168785L


        private fun createConfigurationFromProperties(pushwizeProperties: Properties): PushwizeConfiguration {
            val configuration = PushwizeConfiguration()
            configuration.fcmSender = pushwizeProperties.getProperty("fcmSender", null)
            if (configuration.fcmSender == null) {
                // Older files may use the "gcmSender" key; it is read only when "fcmSender" is
                // absent.
                configuration.fcmSender = pushwizeProperties.getProperty("gcmSender", null)
            }
            configuration.pushwizeSecret = pushwizeProperties.getProperty("pushwizeSecret", null)
            // parseBoolean is true only for "true" in any case; a missing or other value gives
            // false.
            configuration.isDebug = java.lang.Boolean.parseBoolean(pushwizeProperties.getProperty("debug"))

            val pushwizeSecret =  configuration.pushwizeSecret
            // The secret is mandatory, but fcmSender may stay null.
            if (pushwizeSecret.isNullOrEmpty()) {
                throw PushwizeConfigurationException("Property file does not contain the Pushwize Secret!")
            }

            return configuration
        }

        /**
         * Creates [PushwizeConfiguration] populated with values read from the given properties asset file, which should be a part of your project.
         *
         * @param context Context needed to get properties asset
         * @param propertyFileName The name of the properties file
         * @return PushwizeConfiguration
         */
        @Synchronized
         @JvmStatic
        fun fromProperties(context: Context, propertyFileName: String): PushwizeConfiguration {
            try {
                // use closes the asset stream even when loading or validation throws.
                context.assets.open(propertyFileName).use { assetManager ->
                    val pushwizeProperties = Properties()
                    pushwizeProperties.load(assetManager)
                    return createConfigurationFromProperties(pushwizeProperties)
                }
            } catch (e: Exception) {
                // Every failure, including the missing-secret exception, is rewrapped with the
                // file name in the message.
                throw PushwizeConfigurationException(String.format("The configuration file %s is missing or invalid", propertyFileName), e)
            }

        }

        @Synchronized
        @JvmStatic
        fun getDefault(context: Context): PushwizeConfiguration {
            return fromProperties(context, CONFIG_FILE_NAME)
        }
    }
}
