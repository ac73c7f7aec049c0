/*
 * Privacy permissions. MINIMUM holds both Firebase entries, and ALL, built with allOf, holds every
 * declared constant.
 */
package de.valvator.android.data.model

import java.util.EnumSet

enum class PrivacyPermission {

    FIREBASE_CRASHLYTICS,

    FIREBASE_ANALYTICS,

    SMART_AD,
    ;

    companion object {

        val MINIMUM: EnumSet<PrivacyPermission> =
            EnumSet.of(FIREBASE_CRASHLYTICS, FIREBASE_ANALYTICS)

        val ALL: EnumSet<PrivacyPermission> = EnumSet.allOf(PrivacyPermission::class.java)
    }
}
