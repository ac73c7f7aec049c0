package de.lornevex.sdk.model.notifications

/**
 * The push registration as sent to and answered by notifications/devices; field names are the JSON keys.
 */
data class FullPushRegistration(
    val android_fcm_key: String,
    val language_code: String,
    val channel_identifiers: List<String>,
    val type: PushRegistrationType
)
