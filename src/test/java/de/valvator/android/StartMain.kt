package de.valvator.android

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.chibatching.kotpref.Kotpref
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quasatia.sdk.utils.PreferenceStore
import com.velrolia.sdk_core.internal.constants.Constants
import com.welvelin.pushwize.client.android.PushwizeConfiguration
import com.welvelin.pushwize.client.android.PushwizePreferences
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.screens.splash.SplashActivity
import java.io.File
import org.junit.Test
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.AppHarness.texts
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import playservices.CloudMessagingStandIn
import playservices.DynamicLinksStandIn
import playservices.ShadowPlayServicesAvailability
import stubserver.ads.AdStubServer
import stubserver.appcenter.AppCenterStubServer
import stubserver.bwin.BwinStubServer
import stubserver.core.CoreApiStubServer
import stubserver.lornevex.LornevexStubServer
import stubserver.pushwize.PushwizeStubServer
import stubserver.quasatia.QuasatiaStubServer
import stubserver.signin.SignInStubServer
import stubserver.smartad.SmartAdStubServer

/**
 * The program's start on this machine (README, "Start"): the stand-in servers of stubs/ serve the sample club (or the
 * club data folder given as start.data), the app's settings point at them, Robolectric creates BvbApplication and
 * launches SplashActivity (the launcher), the main looper runs through the splash into MainActivity and its home
 * screen, and what the screen shows is printed and drawn to target/start-screen.png. The consent screen was answered
 * on an earlier start (a fresh install shows it first and then restarts into the splash).
 *
 * Run: mvn -o -q test -Dtest=StartMain [-Dstart.data=FOLDER] (or main(), with the test class path).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class, shadows = [ShadowPlayServicesAvailability::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {

    /** BvbApplication with its settings pointed at the stand-in servers before it starts. */
    class StartApplication : BvbApplication() {
        override fun onCreate() {
            // Play services (the token service, the dynamic-link lookup), which the host lacks: the stand-ins of
            // stubs/playservices in their package, bound as a device binds them
            shadowOf(packageManager).installPackage(PackageInfo().apply {
                packageName = CloudMessagingStandIn.PACKAGE
                versionCode = CloudMessagingStandIn.VERSION
            })
            mapOf(CloudMessagingStandIn.ACTION to playServices.binder, DynamicLinksStandIn.ACTION to DynamicLinksStandIn().binder)
                .forEach { (action, binder) ->
                    shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setPackage(CloudMessagingStandIn.PACKAGE),
                        ComponentName(CloudMessagingStandIn.PACKAGE, action), binder)
                }
            // what Firebase's init provider does before the application starts on a device
            com.jakewharton.threetenabp.AndroidThreeTen.init(this)
            com.google.firebase.FirebaseApp.initializeApp(this)
            // a device's runtime has a default handler for uncaught exceptions, which Crashlytics hands on to (without one
            // it ends the process): here it prints them
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
            Kotpref.init(this)
            // Kotpref's settings objects keep the first application's preferences for the whole test JVM: each start
            // begins as a fresh install's
            listOf(SharedPrefsConsent, SharedPrefsNews, SharedPrefsSchedule, SharedPrefsSalesforce, SharedPrefsSplash,
                SharedPrefsRating, SharedPrefsApp, de.valvator.android.core.SharedPrefsAuth,
                de.valvator.android.tracking.SharedPrefsTracking, de.valvator.android.data.SharedPrefsPush,
                de.valvator.android.data.SharedPrefsAppUpdate, de.valvator.android.data.SharedPrefsLanguage,
                SharedPrefsDebug, de.valvator.android.data.SharedPrefsNetradio, de.valvator.android.data.SharedPrefsPolls,
                de.valvator.android.data.SharedPrefsMatchDay, de.valvator.android.data.SharedPrefsMigration,
                de.valvator.android.data.SharedPrefsData).forEach { it.clear() }
            val data = File(System.getProperty("start.data") ?: "stubs/stubserver/lornevex/sample-club")
            val club = LornevexStubServer(data).also { servers += it }
            val core = CoreApiStubServer(CoreApiStubServer.SAMPLE_DATA).also { servers += it }
            val smartAd = SmartAdStubServer().also { servers += it }
            val bwin = BwinStubServer("start").also { servers += it }
            val ads = AdStubServer().also { servers += it }
            val push = PushwizeStubServer(PushwizeConfiguration.getDefault(this).pushwizeSecret!!).also { servers += it }
            val overlay = QuasatiaStubServer().also { servers += it }
            // the club account's sign-in service, holding the sample member (fan@example.org, password "secret")
            val signIn = SignInStubServer().also { servers += it }
            signIn.addAccount("fan@example.org", "secret", File("stubs/stubserver/signin/sample-member.json").readText())
            SharedPrefsDebug.baseUrl = club.baseUrl
            SharedPrefsDebug.coreBaseUrl = core.baseUrl
            SharedPrefsDebug.smartAdBaseUrl = smartAd.baseUrl
            SharedPrefsDebug.bwinBaseUrl = bwin.baseUrl
            Constants.adServerUrl = ads.baseUrl
            Constants.trackingServerUrl = ads.baseUrl
            Constants.cookieUrl = ads.baseUrl.trimEnd('/')
            PushwizePreferences.getInstance(this).apply {
                setCustomServer(push.apiUrl)
                setCustomPingServer(push.apiUrl)
                setCustomConfigServer(push.configUrl)
                apply()
            }
            PreferenceStore.getInstance().putString(this, "server_url", overlay.baseUrl)
            PreferenceStore.getInstance().putString(this, "content_url", overlay.baseUrl)
            // App Center sends its logs to its stand-in, over HTTPS only: the device trusts the stand-in's certificate
            val appCenter = AppCenterStubServer().also { servers += it }
            com.microsoft.appcenter.AppCenter.setLogUrl(appCenter.baseUrl.trimEnd('/'))
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(AppCenterStubServer.tls.socketFactory)
            SharedPrefsConsent.wasConsentManagerShownAfterUpdate = true
            SharedPrefsSalesforce.discoveryUrl = signIn.baseUrl + ".well-known/openid-configuration"
            SharedPrefsSalesforce.clientId = signIn.clientId
            SharedPrefsSalesforce.allowLoopbackHttp = true
            // the device's browser, which AppAuth opens the login page in (SignInBrowser plays it)
            SignInBrowser.install(this)
            DeviceAccounts.share(this)
            // the core's Data keeps the first application of the JVM: each start gets its own
            de.galvovio.core.dataprovider.Data::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            super.onCreate()
            // App Center's crash handler shuts its channel down for a process that the crash ends; this one goes on
            // (the handler above prints), so the start leaves App Center's out, once App Center's own thread has set it
            com.microsoft.appcenter.AppCenter.isEnabled().get()
            if (Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name == "com.microsoft.appcenter.UncaughtExceptionHandler") {
                Thread.setDefaultUncaughtExceptionHandler(handler)
            }
            // Robolectric keeps statics from one test to the next: the data SDK's services, built once, are rebuilt
            // for this start's server
            de.lornevex.sdk.LornevexSdk.updateEndpointConfig(de.lornevex.sdk.LornevexSdk.endpointConfig)
        }
    }

    @Test
    fun start() {
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val next = runUntil(30_000) { shadowOf(splash).peekNextStartedActivity() }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            runUntil(10_000) { null }
            val root = main.window.decorView
            println("Screen: ${main.javaClass.simpleName}")
            texts(root).forEach { println("  text: $it") }
            root.findViewsOf(BottomNavigationView::class.java).forEach { navigation ->
                println("  selected tab: ${navigation.menu.findItem(navigation.selectedItemId)?.title}")
            }
            val file = File("target/start-screen.png")
            screenshot(root, file)
            println("Screenshot: ${file.absolutePath}")
        } finally {
            servers.forEach { it.close() }
            servers.clear()
        }
    }

    private fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /** The stand-in servers of the running app, for tests that run it (AppHarness). */
        val servers = mutableListOf<AutoCloseable>()

        /** The stand-in of Play services' token service: one for the test JVM, as Firebase's app and its token are. */
        val playServices = CloudMessagingStandIn()

        @JvmStatic
        fun main(args: Array<String>) {
            args.firstOrNull()?.let { System.setProperty("start.data", it) }
            JUnitCore.main(StartMain::class.java.name)
        }
    }
}
