/*
 * Stores the user's consent choices in a Kotpref-backed preferences file whose name comes from a
 * string resource. Every flag reads false until it is written, and cmpString reads null.
 * commitByDefault makes each write commit synchronously instead of applying it in the background.
 */
package de.valvator.android

import com.chibatching.kotpref.KotprefModel

/**
 * contains kotpref keys that are used in this application
 */
object SharedPrefsConsent : KotprefModel() {
    /**
     * Resolved when the object is first initialized, so Kotpref must already have a context at
     * that point.
     */
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_consent)

    var hasConsentEasyMarketing by booleanPref(
            false,
            commitByDefault = true
    )
    var hasConsentAdition by booleanPref(
            false,
            commitByDefault = true
    )
    var wasConsentManagerShownAfterUpdate by booleanPref(
            false,
            commitByDefault = true
    )
    var hasConsentFirebaseCrashlytics by booleanPref(
            false,
            commitByDefault = true
    )
    var hasConsentFirebaseAnalytics by booleanPref(
            false,
            commitByDefault = true
    )
    var hasConsentSmartAd by booleanPref(
            false,
            commitByDefault = true
    )
    var hasConsentPlayServicesMeasurement by booleanPref(
            false,
            commitByDefault = true
    )
    /**
     * Nullable, so an unset value reads as null rather than as a default string.
     */
    var cmpString by nullableStringPref(
            commitByDefault = true
    )
}
