package de.lornevex.sdk.model.notifications

/**
 * What the app knows of a push registration: the device's FCM token and the channels it wants.
 */
data class SimplePushRegistration(
    val androidFcmKey: String,
    val channelIdentifiers: List<String>
)
