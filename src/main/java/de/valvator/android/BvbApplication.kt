/*
 * Sets up the process: libraries, Firebase, AppCenter, ad SDKs, emoji support and preference
 * counters. It also supplies the core base class with configuration objects built from debug, push
 * and consent preferences. onCreate initializes ThreeTen and Kotpref before the core starts, then
 * registers a process lifecycle observer and runs initApp. After that it tracks install, start and
 * user-preference events. The hasStarted flag is shared between onCreate and the observer, so one
 * launch is counted as a single start. The ad SDK is started on a background coroutine scope, and
 * onTerminate cancels that scope's children.
 */
package de.valvator.android

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import com.velrolia.sdk_core.AdService
import com.velrolia.sdk_core.EventHandler
import com.velrolia.sdk_core.internal.entities.AdException
import com.velrolia.sdk_presentation_compose.AdComposeRenderRegistry
import com.chibatching.kotpref.Kotpref
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.welvelin.pushwize.client.android.Pushwize
import com.smartadserver.android.library.util.SASConfiguration
import de.galvovio.core.EbApplication
import de.galvovio.core.IClubConfiguration
import de.galvovio.core.configuration.IAppConfiguration
import de.galvovio.core.dataprovider.IDataConfiguration
import de.galvovio.core.dataprovider.LocationData
import de.galvovio.core.dataprovider.internal.location.ALocationApi
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory
import de.galvovio.core.network.INetworkConfiguration
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.gcm.ICouldMessagingClient
import de.galvovio.core.util.ClubConfigurationBuilder
import de.galvovio.core.util.IUtilConfiguration
import de.galvovio.core.util.LocaleUtils
import de.galvovio.core.util.tracking.ITrackingClient
import de.lornevex.sdk.config.LogLevel
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.tracking.TrackingConfiguration
import de.valvator.android.data.DataModule
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.repositories.LornevexNotificationsRepository
import de.valvator.android.extensions.trackEvent
import de.valvator.android.tracking.SharedPrefsTracking
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber

open class BvbApplication : EbApplication(), Configuration.Provider {
    /**
     * Set on the first process ON_START. While it is false, the foreground callback skips tracking
     * because onCreate has already tracked that start.
     */
    private var hasStarted = false
    private lateinit var workManager: WorkManager
    /**
     * The Job keeps this scope alive, and cancelChildren in onTerminate stops running work without
     * cancelling the scope itself.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * WorkManager reads this through Configuration.Provider, so only messages at INFO level or
     * above are logged.
     */
    override val workManagerConfiguration = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()


    private fun initApp() {
        initPlaceholder()
        AndroidThreeTen.init(this)
        // onCreate has already called Kotpref.init, so this guard prevents a second
        // initialization.
        if (!Kotpref.isInitialized) {
            Kotpref.init(this)
        }
        DataModule.init(this)
        workManager = WorkManager.getInstance(this)
        // Removes finished work records from WorkManager's database on every process start.
        workManager.pruneWork()
        FirebaseApp.initializeApp(this)
        Firebase.analytics.run {
            // Analytics collection begins disabled. The session timeout is set to 2000 ms.
            setAnalyticsCollectionEnabled(false)
            setSessionTimeoutDuration(2000L)
        }
        AppCenter.start(this, getString(R.string.appcenter_app_secret), Analytics::class.java)
        AdManager.initConfig()

        // Initialize SAS SDK
        SASConfiguration.getSharedInstance().configure(this, 340016)

        // Initialize Adition SDK
        val serviceId = if (SharedPrefsDebug.showMockAds) "1800" else "3787"
        // Ad SDK setup runs on the IO dispatcher. The service id depends on the debug mock-ads
        // flag.
        scope.launch {
            val adService = AdService
            adService.initWithServiceId(
                serviceId = serviceId, context = applicationContext, eventHandler = EventHandler()
            )
            adService.getSharedInstance().run {
                // Ads are cached under the app cache directory in "ad_cache". The maximum cache
                // age is set to 20.
                enableResourceCaching(cacheDir.path + "/ad_cache")
                setMaximumCacheAge(20)
                // A consent string is forwarded only when one is stored. The SDK keeps one that it
                // finds invalid as well, after throwing.
                SharedPrefsConsent.cmpString?.let {
                    try {
                        setExternalTCString(it)
                    } catch (e: AdException) {
                        Log.w("BvbApplication", "consent string not valid for ads", e)
                    }
                }
            }

            // This runs after the SDK setup in the same coroutine, so renderers are registered
            // only once initWithServiceId has returned.
            AdComposeRenderRegistry.registerDefaultAdRenderers()
        }

        // Emoji
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        EmojiCompat.init(BundledEmojiCompatConfig(this))

        // Resource prefs
        SharedPrefsRating.run {
            // Goes up by one for each process creation, not for each return to the foreground.
            appOpenCounter++
        }
        // Both scroll positions are reset to -1 on each process start.
        SharedPrefsNews.scrollPosition = -1
        SharedPrefsSchedule.scrollPosition = -1
    }

    private fun registerLifecycleObserver() {
        // The process-level lifecycle reports ON_START when the app's first activity becomes
        // visible and ON_STOP when the last one stops. Individual activity changes do not trigger
        // it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> onMoveToForeground()
                    Lifecycle.Event.ON_STOP -> onMoveToBackground()
                    else -> {}
                }
            }

            private fun onMoveToForeground() {
                // On the first ON_START after onCreate the flag is still false, so only later
                // returns from the background are tracked here.
                if (hasStarted) {
                    trackEvent(TrackingEvent.AppStart)
                }
                hasStarted = true
                // Any exception from the ping is caught and only recorded, so it cannot crash the
                // foreground transition.
                try {
                    Pushwize.getInstance(applicationContext).ping()
                } catch (e: Exception) {
                    // The new exception copies only the message of the original. Crashlytics
                    // therefore receives this call site's stack trace, not the ping's.
                    val exception = Exception("Failed to ping Pushwize in onMoveToForeground: " + e.message)
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    Timber.e(exception.message)
                }
            }

            private fun onMoveToBackground() {
                trackEvent(TrackingEvent.AppLeave)
            }
        })
    }

    private fun initPlaceholder() {
    }

    private fun trackUserPreferences() {
        SharedPrefsTracking.apply {
            // Until the preferences have been tracked once, each event's first value is sent as null.
            val isFirstTracking = !isPreferencesTracked
            // One value is read once and used for both the "push_spieltag" and "push_news" events.
            val newsEnabled = LornevexNotificationsRepository.isNewsEnabled()
            // After the first run, the current value is passed as both the first and the second
            // argument.
            trackEvent(TrackingEvent.UserPreferences(
                    "push_spieltag", if (isFirstTracking) null else newsEnabled, newsEnabled, Action.None
            ))
            trackEvent(TrackingEvent.UserPreferences(
                    "push_news", if (isFirstTracking) null else newsEnabled, newsEnabled, Action.None
            ))
            SharedPrefsPush.run {
                trackEvent(TrackingEvent.UserPreferences(
                        "pushwize_GER", if (isFirstTracking) null else isGermanPushwizeEnabled,
                                isGermanPushwizeEnabled, Action.None
                ))
                trackEvent(TrackingEvent.UserPreferences(
                        "pushwize_ENG", if (isFirstTracking) null else isEnglishPushwizeEnabled,
                                isEnglishPushwizeEnabled, Action.None
                ))
                trackEvent(TrackingEvent.UserPreferences(
                        "pushwize_test", if (isFirstTracking) null else isTestEnabled,
                                isTestEnabled, Action.None
                ))
                trackEvent(TrackingEvent.UserPreferences(
                        "pushwize_goal", if (isFirstTracking) null else isMatchDayTimetableAndGoalsEnabled,
                                isMatchDayTimetableAndGoalsEnabled, Action.None
                ))
                trackEvent(TrackingEvent.UserPreferences(
                        "pushwize_all", if (isFirstTracking) null else isMatchDayAllEnabled,
                                isMatchDayAllEnabled, Action.None
                ))
                trackEvent(TrackingEvent.UserPreferences(
                        "pushwize_delayed", if (isFirstTracking) null else isDelayedEnabled,
                                isDelayedEnabled, Action.None
                ))
                trackEvent(TrackingEvent.UserPreferences(
                        "pushwize_tts", if (isFirstTracking) null else isAccessibleEnabled,
                                isAccessibleEnabled, Action.None
                ))
            }
            // Set only after all nine events have been sent, so a crash partway through means
            // everything is sent with null first values again next time.
            isPreferencesTracked = true
        }
    }

    /*
     * The older core (de.galvovio.core) starts from EbApplication: its data providers reach the club's older API
     * through the club configuration's base backend URL, a setting like the data SDK's base URL.
     */
    override fun createAppConfiguration(): IAppConfiguration = object : IAppConfiguration {}

    override fun createMessagingClient(): ICouldMessagingClient = object : ICouldMessagingClient {
        // The senderId is ignored. An empty stored token is returned as null.
        override fun getToken(senderId: String): String? = SharedPrefsPush.firebaseToken.ifEmpty { null }
        override fun requestToken(callback: IRequestCallback<String>) {
            // Asynchronous: the callback fires later, with either the Firebase token or the
            // failure.
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { callback.onResponse(it) }
                .addOnFailureListener { callback.onFailure(it) }
        }
    }

    /**
     * stagingApi and fakeClub are ignored. The URL comes from the debug preferences and the club
     * id from an integer resource.
     */
    override fun createClubConfiguration(stagingApi: Boolean, fakeClub: Boolean): IClubConfiguration =
        ClubConfigurationBuilder().setBaseBackendUrl(SharedPrefsDebug.coreBaseUrl)
            .setClubId(resources.getInteger(R.integer.lornevex_club_id)).build()

    override fun createDataConfiguration(): IDataConfiguration = object : IDataConfiguration {
        override fun getRawResourceId(): Int? = null
    }

    override fun createLocationsFactory(): ILocationsFactory = object : ILocationsFactory {
        // No location APIs are supplied, which matches isLocationEnabled returning false.
        override fun createLocationApis(locationData: LocationData): Array<ALocationApi> = emptyArray()
    }

    override fun createNetworkConfiguration(): INetworkConfiguration = object : INetworkConfiguration {
        override fun isMockEnabled() = SharedPrefsDebug.useMockedNetworkResponses
        // Logging is on for every log level except NONE.
        override fun isLoggingEnabled() = SharedPrefsDebug.logLevel != LogLevel.NONE
        override fun getLocale() = LanguageRepository.getCurrentLocale()
    }

    override fun createTrackingClient(): ITrackingClient = object : ITrackingClient {
        override fun trackEvent(context: Context, eventName: String, parameters: Bundle?) {
            // Every bundle value becomes a string, so a null value becomes "null" and an Int 3
            // becomes "3". A null bundle gives an empty map.
            val params = parameters?.keySet()?.associateWith { parameters.get(it).toString() } ?: mapOf()
            // A new TrackingConfiguration is created for each event, and every one of its clients
            // receives the same name and parameters.
            TrackingConfiguration(context).clients.forEach { it.track(eventName, params) }
        }
        // Clicks, screens and session starts are not forwarded anywhere.
        override fun trackClick(context: Context, eventCategory: String?, eventAction: String?, eventLabel: String?) {}
        override fun trackScreen(context: Context, screenPath: String?) {}
        override fun startSession() {}
    }

    override fun createUtilConfiguration(): IUtilConfiguration = object : IUtilConfiguration {
        // Core tracking follows the stored Firebase Analytics consent. No API key is supplied, and
        // the base URL matches the club configuration's.
        override fun isTrackingEnabled() = SharedPrefsConsent.hasConsentFirebaseAnalytics
        override fun isPushEnabled() = true
        override fun isLocationEnabled() = false
        override fun isDarkModeEnabled() = false
        override fun getApiKey(): String? = null
        override fun getBaseUrl(): String = SharedPrefsDebug.coreBaseUrl
    }

    /**
     * LocaleUtils is configured with getBvbConfig().
     */
    override fun initComponents() = LocaleUtils.init(LocaleUtils.getBvbConfig())

    override fun preloadData() {}

    override fun onCreate() {
        // The core's start (super.onCreate) reads SharedPrefsDebug and ThreeTen's time zones.
        AndroidThreeTen.init(this)
        Kotpref.init(this)
        super.onCreate()
        // Registered before initApp, and before hasStarted is checked below.
        registerLifecycleObserver()
        initApp()
        // The flag is persisted as false right after tracking, so the install event is sent only
        // once.
        if (SharedPrefsApp.isFirstLaunch) {
            trackEvent(TrackingEvent.AppInstall)
            SharedPrefsApp.isFirstLaunch = false
        }
        // Tracks the start of a cold launch unless ON_START has already set hasStarted.
        if (!hasStarted) {
            trackEvent(TrackingEvent.AppStart)
        }
        // Runs on every process creation, after the start event has been tracked.
        trackUserPreferences()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancels the ad setup coroutine if it is still running. The scope's Job stays active.
        scope.coroutineContext.cancelChildren()
    }
}
