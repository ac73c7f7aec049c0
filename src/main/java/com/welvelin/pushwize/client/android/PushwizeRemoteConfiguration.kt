package com.welvelin.pushwize.client.android

/**
 * The feature configuration that the configuration server sends for the app.
 */
internal data class PushwizeRemoteConfiguration(
    val location: PushwizeConfigurationItem?,
    val deliveryStatistics: PushwizeConfigurationItem?,
    val inApp: PushwizeConfigurationItem?,
    val encryption: PushwizeEncryptionConfigurationItem?,
    val maximumPropertyCountPerDevice: Long
)
