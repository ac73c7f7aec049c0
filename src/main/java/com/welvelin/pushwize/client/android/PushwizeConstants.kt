/*
 * Holds the shared constants that the client reads. These are the service endpoint roots and path
 * segments, namespaced intent extra keys and broadcast actions, push payload field names, and
 * timing intervals and limits. The class names of the messaging clients are also kept here as
 * strings.
 */
package com.welvelin.pushwize.client.android

import java.util.concurrent.TimeUnit

object PushwizeConstants {
    const val NOTIFICATION_ICON_RESOURCE_NAME = "ic_stat_notify"

    /**
     * Each root ends with a slash, and none of the segment constants below starts with one.
     */
    const val BASE_URL = "https://client.push-service.example/api/"
    const val BASE_URL_PING = "https://ping.push-service.example/api/"
    const val CONFIGURATION_BASE_URL = "https://config.push-service.example/"
    const val PING_URL = "ping/"
    const val INBOX_URL = "inbox/"
    const val SYNC_PATH = "sync"
    const val PATH_HUAWEI = "huawei"
    const val PATH_ANDROID = "android"

    /**
     * Prefixing keeps these extra keys apart from extras that other code puts into the same
     * Intent.
     */
    private const val INTENT_EXTRA_PACKAGE_PREFIX = "com.welvelin.pushwize.client.android"
    const val LAUNCH_INTENT_FIELD_TITLE = "$INTENT_EXTRA_PACKAGE_PREFIX.title"
    const val LAUNCH_INTENT_FIELD_SUBTITLE = "$INTENT_EXTRA_PACKAGE_PREFIX.subtitle"
    const val LAUNCH_INTENT_FIELD_TEXT = "$INTENT_EXTRA_PACKAGE_PREFIX.text"
    const val LAUNCH_INTENT_FIELD_EXTRA_DATA = "$INTENT_EXTRA_PACKAGE_PREFIX.extra"
    const val LAUNCH_INTENT_FIELD_PENDING_INTENT = "$INTENT_EXTRA_PACKAGE_PREFIX.pendingIntent"
    const val LAUNCH_INTENT_FIELD_PRIORITY = "$INTENT_EXTRA_PACKAGE_PREFIX.priority"
    const val LAUNCH_INTENT_FIELD_ORIGINAL_PRIORITY = "$INTENT_EXTRA_PACKAGE_PREFIX.originalPriority"
    const val LAUNCH_INTENT_FIELD_REQUEST_ID = "$INTENT_EXTRA_PACKAGE_PREFIX.requestId"
    const val LAUNCH_INTENT_FIELD_STATISTICS_TYPE = "$INTENT_EXTRA_PACKAGE_PREFIX.statisticsType"
    const val LAUNCH_INTENT_FIELD_SENT_TIME = "$INTENT_EXTRA_PACKAGE_PREFIX.sentTime"
    const val LAUNCH_INTENT_FIELD_TIME_TO_LIVE = "$INTENT_EXTRA_PACKAGE_PREFIX.ttl"
    const val LAUNCH_INTENT_FIELD_ENCRYPTED = "$INTENT_EXTRA_PACKAGE_PREFIX.encryption"
    const val LAUNCH_INTENT_FIELD_IMAGE_URL = "$INTENT_EXTRA_PACKAGE_PREFIX.imageUrl"
    const val LAUNCH_INTENT_FIELD_INBOX_ITEM = "$INTENT_EXTRA_PACKAGE_PREFIX.pushwizeInboxItem"
    const val INTENT_EXTRA_NEW_INBOX_ITEMS_NUMBER = "$INTENT_EXTRA_PACKAGE_PREFIX.inbox.newItemsNumber"
    const val INTENT_EXTRA_LOCATION_LATITUDE = "$INTENT_EXTRA_PACKAGE_PREFIX.location.latitude"
    const val INTENT_EXTRA_LOCATION_LONGITUDE = "$INTENT_EXTRA_PACKAGE_PREFIX.location.longitude"
    const val INTENT_EXTRA_LOCATION_ACCURACY = "$INTENT_EXTRA_PACKAGE_PREFIX.location.accuracy"
    const val ACTION_INBOX_ITEMS_UPDATED = "$INTENT_EXTRA_PACKAGE_PREFIX.ACTION_INBOX_ITEMS_UPDATED"

    @JvmField
    val PING_INHIBIT_INTERVAL_MILLISECONDS = TimeUnit.HOURS.toMillis(12)
    /**
     * 7 days is 604,800,000 ms, and the next value, 3 minutes, is 180,000 ms.
     */
    @JvmField
    val FULL_SYNC_INTERVAL_MILLISECONDS = TimeUnit.DAYS.toMillis(7)
    @JvmField
    val FULL_SYNC_INHIBIT_AFTER_RECEIVE_INTERVAL_MILLISECONDS = TimeUnit.MINUTES.toMillis(3)
    /**
     * The location intervals come to 900,000 ms and 300,000 ms.
     */
    @JvmField
    val LOCATION_LONG_INTERVAL_MILLISECONDS = TimeUnit.MINUTES.toMillis(15)
    @JvmField
    val LOCATION_FASTEST_INTERVAL_MILLISECONDS = TimeUnit.MINUTES.toMillis(5)
    const val LOCATION_DISPLACEMENT_METERS = 500.0f
    const val TAG_NAME_MAX_LENGTH = 191

    const val KEY_CONFIGURATION_PUSHWIZE_SECRET = "pushwizeSecret"
    const val KEY_CONFIGURATION_FCM_SENDER = "fcmSender"
    /**
     * The legacy key is kept next to KEY_CONFIGURATION_FCM_SENDER so that configurations still
     * using the older name can be recognised.
     */
    @Deprecated("Legacy sender key")
    const val KEY_CONFIGURATION_GCM_SENDER_LEGACY = "gcmSender"
    const val KEY_CONFIGURATION_DEBUG = "debug"

    const val KEY_DEVICE_SECRET_IN_MIGRATION = "migratedDeviceSecret"
    const val DELIVERY_STATISTICS_URL = "delivery/"
    val PENDING_DELIVERY_STATISTICS_EXPIRATION_TIME = TimeUnit.DAYS.toSeconds(30)
    const val LOCATION_CHANGED_URL = "location/"
    const val PUSH_BUNDLE_FIELD_ALERT_TEXT = "alert"
    /**
     * These are keys of the incoming push data bundle. All of them except the alert field share
     * the PNS- prefix.
     */
    const val PUSH_BUNDLE_FIELD_ENCRYPTED_PAYLOAD = "PNS-Encrypted-Payload"
    const val PUSH_BUNDLE_FIELD_MESSAGE_IMAGE_URL = "PNS-Image-URL"
    const val PUSH_BUNDLE_FIELD_MESSAGE_IS_ENCRYPTED = "PNS-Is-Encrypted"
    const val PUSH_BUNDLE_FIELD_REQUEST_ID_NUMBER = "PNS-Request-Id"
    const val PUSH_BUNDLE_FIELD_MESSAGE_SENT_TIME = "PNS-Sent-Time"
    const val PUSH_BUNDLE_FIELD_MESSAGE_TITLE = "PNS-Message-Title"
    const val PUSH_BUNDLE_FIELD_MESSAGE_SUBTITLE = "PNS-Message-Subtitle"
    const val PUSH_BUNDLE_FIELD_MESSAGE_TEXT = "PNS-Message-Text"
    const val PUSH_BUNDLE_FIELD_MESSAGE_TIME_TO_LIVE = "PNS-Time-To-Live"
    const val PUSH_BUNDLE_FIELD_MESSAGE_ORIGINAL_PRIORITY = "PNS-Original-Priority"
    const val PUSH_BUNDLE_FIELD_MESSAGE_PRIORITY = "PNS-Priority"
    const val PUSH_BUNDLE_FIELD_MESSAGE_REVOKE = "PNS-Revoke"
    const val LOCATION_PRIVACY_DECIMALS = 3
    const val MAXIMUM_PROPERTY_COUNT_PER_DEVICE = 10L

    /**
     * Exposed to Java as a static field holding a read-only list.
     */
    @JvmField
    val INVALID_REGISTRATION_IDS: List<String>
            = listOf("MESSENGER", "AP")
    const val PUSHWIZE_INBOX_MESSAGE_WORK_NAME = "Pushwize-Inbox-Message-Work"
    /**
     * The repeat interval is split into a count and a separate TimeUnit, which must be used
     * together: 15 in MINUTES. INBOX_MESSAGE_UPDATE_AGE is the same span in milliseconds, 900,000.
     */
    const val INBOX_MESSAGE_UPDATE_REPEAT_INTERVAL = 15L
    @JvmField
    val INBOX_MESSAGE_UPDATE_REPEAT_INTERVAL_TIME_UNIT = TimeUnit.MINUTES
    @JvmField
    val INBOX_MESSAGE_UPDATE_AGE = TimeUnit.MINUTES.toMillis(15)

    /**
     * Client implementations are named as strings, not class references, so this object has no
     * direct reference to those classes.
     */
    const val CLIENT_CLASS_GOOGLE = "com.welvelin.pushwize.client.android.PushwizeGoogleCloudMessagingClient"
    const val CLIENT_CLASS_HUAWEI = "com.welvelin.pushwize.client.android.PushwizeHuaweiCloudMessagingClient"

    /**
     * PushwizeConfigurationTask logs this warning when the remote configuration leaves in-app
     * messages off.
     */
    const val ERROR_MESSAGE_DISABLED_FEATURE_IN_APP = "In-app messages feature is disabled, messages won't appear on device."

    /**
     * These are short path segments used for location-related endpoints.
     */
    const val PATH_CLEAR = "clear"
    const val PATH_COUNTRY_CODE = "cc"
    const val PATH_ADMINISTRATIVE_AREA = "adm1"
    const val PATH_SUB_ADMINISTRATIVE_AREA = "adm2"
    const val PATH_LOCALITY = "loc1"
    const val PATH_SUB_LOCALITY = "loc2"
    const val PATH_POSTAL_CODE = "zip"
}
