/*
 * Lists every entry the more menu can show; sets of these constants select visible entries and
 * route clicks.
 */
package de.valvator.android.screens.more.menu

enum class MoreMenuContent {
    FEEDBACK,
    LANGUAGE,
    NOTIFICATIONS,
    CONTACT,
    FAQ,
    APP_RATING,
    IMPRINT,
    PRIVACY,
    LICENCES,
    VERSION,
    LOGOUT,
    DEBUG_COMMON,
    DEBUG_NOTIFICATION,
    DEBUG_LOGIN
}
