/*
 * Lists six named privacy permissions, one constant per service.
 */
package de.galvovio.core.util

enum class PrivacyPermission {
    FIREBASE_CRASHLYTICS,
    FIREBASE_ANALYTICS,
    SMART_AD,
    APPCENTER_CRASHLYTICS,
    APPCENTER_ANALYTICS,
    YOUTUBE
}
