/*
 * Runs the consent management platform flow. On create it builds and initializes a CMPConsentTool,
 * then either opens the consent view or restarts the app at once; it restarts at once when the
 * view was already shown after an update and no re-show was requested. The tool's close,
 * not-opened and error callbacks all copy the stored vendor decisions into Firebase settings and
 * SharedPrefsConsent through applyStoredConsents, then restart the app after 500 ms. The close and
 * not-opened paths also set wasConsentManagerShownAfterUpdate. The error path leaves that flag as
 * it was, so a flag still false brings the consent view back the next time this activity starts.
 */
package de.valvator.android.screens.consentmanager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.R
import de.valvator.android.SharedPrefsConsent
import de.valvator.android.common.restartApp
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.extensions.trackEvent
import de.valvator.android.screens.more.menu.LanguageViewModel
import de.valvator.android.tracking.TrackingEvent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import net.norrorel.sdk.CMPConsentTool
import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.common.callbacks.OnCMPNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnErrorCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback

class ConsentManagerActivity : AppCompatActivity() {
    companion object {
        const val MAX_DEPTH = 8
    }

    private val languageModel by viewModels<LanguageViewModel>()

    /**
     * Assigned only after createInstance(...).initialize returns, so a callback fired during
     * initialization would find it unset; applyStoredConsents guards against that case.
     */
    private lateinit var consentTool: CMPConsentTool
    /**
     * Chosen once per activity instance from the staging flag, at construction time.
     */
    private val cmpId = if (SharedPrefsDebug.useStagingApi) {
        "YOUR_STAGING_CMP_ID"
    } else {
        "YOUR_CMP_ID"
    }

    /**
     * Coroutine scope on the main dispatcher, named for debugging.
     */
    private val scope = MainScope() + CoroutineName("ConsentManagerActivity")

    /**
     * Turns Firebase Analytics collection on or off, stores the decision, then tracks the consent
     * event; setCrashlyticsConsent follows the same order.
     */
    private fun setFirebaseAnalyticsConsent(isGranted: Boolean) {
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(isGranted)
        SharedPrefsConsent.hasConsentFirebaseAnalytics = isGranted
        this.trackEvent(TrackingEvent.ConsentFirebaseAnalytics(isGranted))
    }

    private fun setCrashlyticsConsent(isGranted: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isGranted)
        SharedPrefsConsent.hasConsentFirebaseCrashlytics = isGranted
        this.trackEvent(TrackingEvent.ConsentFirebaseCrashlytics(isGranted))
    }

    private fun setVendorConsentTwo(isGranted: Boolean) {
        SharedPrefsConsent.hasConsentEasyMarketing = isGranted
    }

    private fun setVendorConsentThree(isGranted: Boolean) {
        SharedPrefsConsent.hasConsentPlayServicesMeasurement = isGranted
    }

    /**
     * Unlike the Firebase setters, this tracks the event before storing the preference.
     */
    private fun setSmartAdConsent(isGranted: Boolean) {
        this.trackEvent(TrackingEvent.ConsentSmartAd(isGranted))
        SharedPrefsConsent.hasConsentSmartAd = isGranted
    }

    /**
     * Reads six vendor consents from the tool, pushes each into its setter or preference, and
     * stores the exported consent string. It returns without changing anything if the tool is not
     * yet assigned.
     */
    private fun applyStoredConsents() {
        if (!this::consentTool.isInitialized) return

        // When no consent string is stored, analytics, crashlytics and play-services measurement
        // default to denied, while easy marketing, smartad and addition default to granted.
        val hasConsentFirebaseAnalytics = consentTool.hasVendorConsent(
            context = this,
            vendorName = getString(R.string.cmp_vendor_consent_firebase_analytics),
            defaultIfNoStringStored = false,
        )

        val hasConsentFirebaseCrashlytics = consentTool.hasVendorConsent(
            context = this,
            vendorName = getString(R.string.cmp_vendor_consent_firebase_crashlytics),
            defaultIfNoStringStored = false,
        )

        val hasConsentVendorTwo = consentTool.hasVendorConsent(
            context = this,
            vendorName = getString(R.string.cmp_vendor_consent_easy_marketing),
            defaultIfNoStringStored = true,
        )

        val hasConsentVendorThree = consentTool.hasVendorConsent(
            context = this,
            vendorName = getString(R.string.cmp_vendor_consent_play_services_measurement),
            defaultIfNoStringStored = false,
        )

        val hasConsentSmartAd = consentTool.hasVendorConsent(
            context = this,
            vendorName = getString(R.string.cmp_vendor_consent_smartad),
            defaultIfNoStringStored = true,
        )

        val hasConsentAddition = consentTool.hasVendorConsent(
            context = this,
            vendorName = getString(R.string.cmp_vendor_consent_addition),
            defaultIfNoStringStored = true,
        )

        setFirebaseAnalyticsConsent(hasConsentFirebaseAnalytics)
        setCrashlyticsConsent(hasConsentFirebaseCrashlytics)

        setVendorConsentTwo(hasConsentVendorTwo)
        setVendorConsentThree(hasConsentVendorThree)

        setSmartAdConsent(hasConsentSmartAd)
        SharedPrefsConsent.hasConsentAdition = hasConsentAddition

        // Stores the exported consent string next to the per-vendor flags written above.
        SharedPrefsConsent.cmpString = (consentTool.exportCmpString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch starts on IO, but the whole body switches to Main. So tool creation,
        // initialization and the shown-check all run on the main thread.
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Passes "DE" when languageModel reports a changed language, otherwise "EN".
                val languageCode = if (languageModel.isLanguageChanged()) "DE" else "EN"
                consentTool = CMPConsentTool
                    .createInstance(
                        context = applicationContext,
                        cmpId = cmpId,
                        domain = getString(R.string.cmp_domain),
                        domainPath = getString(R.string.cmp_domain_path),
                        language = languageCode,
                        null,
                        callbackTimeout = 5_000,
                        onOpenCallback = object : OnOpenCallback {
                            override fun onWebViewOpened() {
                            }
                        },
                        onCloseCallback = object : OnCloseCallback {
                            // Applies the user's choices, marks the view as shown, then restarts
                            // after 500 ms on the main looper.
                            override fun onWebViewClosed() {
                                applyStoredConsents()
                                SharedPrefsConsent.wasConsentManagerShownAfterUpdate = true
                                Handler(Looper.getMainLooper()).postDelayed({
                                    restartApp(this@ConsentManagerActivity)
                                }, 500)
                            }
                        },
                        onCMPNotOpenedCallback = object : OnCMPNotOpenedCallback {
                            // Runs when the tool does not show its view. It still marks the view
                            // as shown and applies the stored or default consents before the
                            // delayed restart.
                            override fun onCMPNotOpened() {
                                SharedPrefsConsent.wasConsentManagerShownAfterUpdate = true
                                applyStoredConsents()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    restartApp(this@ConsentManagerActivity)
                                }, 500)
                            }
                        },
                        onErrorCallback = object : OnErrorCallback {
                            // Applies whatever consents are stored, or the defaults, and restarts
                            // without marking the view as shown.
                            override fun errorOccurred(type: CmpError, message: String) {
                                super.errorOccurred(type, message)
                                applyStoredConsents()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    restartApp(this@ConsentManagerActivity)
                                }, 500)
                            }
                        },
                    ).initialize(this@ConsentManagerActivity) as CMPConsentTool

                // Without the SHOW_CONSENT_AGAIN extra, a view already shown leads straight to a
                // restart; this branch itself does not call applyStoredConsents.
                val showConsentAgain = intent.getBooleanExtra("SHOW_CONSENT_AGAIN", false)
                if (!showConsentAgain && SharedPrefsConsent.wasConsentManagerShownAfterUpdate) {
                    restartApp(this@ConsentManagerActivity)
                } else {
                    // The callbacks above handle the outcome of the view, and each of them ends in
                    // a delayed restart.
                    consentTool.openCmpConsentToolView(applicationContext)
                }
            }
        }
    }
}
