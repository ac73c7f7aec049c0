package de.valvator.android.tracking.model

/**
 * The entry of the more menu that a MoreDetail event records.
 */
enum class MoreTarget {
    FEEDBACK, LANGUAGE, NOTIFICATIONS, CONTACT, FAQ, APP_RATING, IMPRINT, PRIVACY, LICENCES, VERSION, LOGOUT,
    DEBUG_COMMON, DEBUG_NOTIFICATION, DEBUG_LOGIN
}
