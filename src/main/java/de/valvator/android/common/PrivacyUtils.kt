/*
 * Stores and applies the user's consent for analytics, crash reporting and SmartAd. setPermission
 * first writes the flag to SharedPrefsApp, then switches the matching SDK, and last may schedule a
 * process restart. setPrivacyLevel applies a whole set by calling setPermission for each
 * permission. hasPermission and hasAllPermissions read only the stored flags, never the SDK state.
 */
package de.valvator.android.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.processphoenix.ProcessPhoenix
import com.microsoft.appcenter.AppCenter
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.model.PrivacyPermission
import java.util.EnumSet

class PrivacyUtils(
    private val context: Context,
) {

    private fun restartAppIfNeeded(permission: PrivacyPermission, newValue: Boolean) {
        // Revoking one of the minimum permissions restarts the process shortly afterwards
        val needsRestart = !newValue && PrivacyPermission.MINIMUM.contains(permission)
        if (needsRestart) {
            // Requires a calling thread with a Looper, such as the main thread: on a thread
            // without one, myLooper() returns null and the !! throws.
            val looper = Looper.myLooper()!!
            // The runnable is posted with a delay. A caller such as setPrivacyLevel, running on
            // this same thread, can therefore finish its remaining setPermission calls before the
            // process restarts.
            Handler(looper).postDelayed({
                ProcessPhoenix.triggerRebirth(context)
            }, 100L)
        }
    }

    private fun setAnalyticsEnabled(newValue: Boolean) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(newValue)
        // Analytics consent also switches the whole of AppCenter on or off, not only Firebase.
        AppCenter.setEnabled(newValue)
    }

    private fun setCrashlyticsEnabled(newValue: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(newValue)
    }

    private fun savePermission(permission: PrivacyPermission, newValue: Boolean) {
        when (permission) {
            PrivacyPermission.FIREBASE_ANALYTICS -> {
                SharedPrefsApp.allowPrivacyFirebaseAnalytics = newValue
            }
            PrivacyPermission.FIREBASE_CRASHLYTICS -> {
                SharedPrefsApp.allowPrivacyFirebaseCrashlytics = newValue
            }
            PrivacyPermission.SMART_AD -> {
                SharedPrefsApp.allowPrivacySmartAd = newValue
            }
        }
    }

    /**
     * A SmartAd change is only stored; it switches no SDK here.
     */
    private fun setSmartAdEnabled(newValue: Boolean) {
        // Nothing to switch for SmartAd
    }

    fun hasPermission(privacyPermission: PrivacyPermission): Boolean =
        when (privacyPermission) {
            PrivacyPermission.FIREBASE_ANALYTICS -> SharedPrefsApp
                .allowPrivacyFirebaseAnalytics
            PrivacyPermission.FIREBASE_CRASHLYTICS -> SharedPrefsApp
                .allowPrivacyFirebaseCrashlytics
            PrivacyPermission.SMART_AD -> SharedPrefsApp
                .allowPrivacySmartAd
        }

    fun hasAllPermissions(permissionLevel: EnumSet<PrivacyPermission>): Boolean {
        // An empty set yields true, because all() holds trivially for no elements.
        return permissionLevel.all { hasPermission(it) }
    }

    fun setPermission(permission: PrivacyPermission, newValue: Boolean) {

        // The flag is stored before the SDK is switched and before any restart is scheduled.
        savePermission(permission, newValue)
        when (permission) {
            PrivacyPermission.FIREBASE_ANALYTICS -> {
                setAnalyticsEnabled(newValue)
            }
            PrivacyPermission.FIREBASE_CRASHLYTICS -> {
                setCrashlyticsEnabled(newValue)
            }
            PrivacyPermission.SMART_AD -> {
                setSmartAdEnabled(newValue)
            }
        }

        restartAppIfNeeded(permission, newValue)
    }

    /**
     * Every permission outside privacyLevel is cleared, so it ends up off; with
     * enabled false the whole set ends up off.
     */
    fun setPrivacyLevel(privacyLevel: EnumSet<PrivacyPermission>, enabled: Boolean) {
        // Example: for {FIREBASE_CRASHLYTICS} with enabled true, analytics and SmartAd are first
        // set false, then crash reporting is set true. Any false set here on a MINIMUM member
        // schedules a restart.
        PrivacyPermission.ALL.forEach { permission ->
            if (!privacyLevel.contains(permission)) {
                setPermission(permission, false)
            }
        }
        privacyLevel.forEach { permission ->
            setPermission(permission, enabled)
        }
    }

}
