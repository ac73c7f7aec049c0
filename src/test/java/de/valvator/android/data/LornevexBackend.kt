/*
 * Prepares the data SDK for repository tests. start serves the sample-club files from a local
 * server, sets up Firebase, and initialises the SDK for club 2 with a signing configuration. It
 * then marks the SDK connected and rebuilds its endpoint APIs, returning the server, which the
 * caller must close. initFirebase declares Firebase's component registrars to Robolectric's
 * package manager and turns Crashlytics collection off before initialising. The await extension
 * blocks on a LiveData by observing it and running the main looper until an accepted value arrives
 * or 10 s pass.
 */
package de.valvator.android.data

import android.app.Application
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.config.EndpointConfiguration
import de.lornevex.sdk.config.LogLevel
import de.lornevex.sdk.config.SdkConfiguration
import de.lornevex.sdk.config.SigningConfiguration
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import java.io.File
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.lornevex.LornevexStubServer

/**
 * The SDK pointed at the stand-in backend serving the sample club (club 2), as the data tests use it.
 */
object LornevexBackend {

    fun start(): LornevexStubServer {
        // The stub files are read from this directory, relative to the directory the tests run in.
        val server = LornevexStubServer(File("stubs/stubserver/lornevex/sample-club"))
        val context = RuntimeEnvironment.getApplication()
        // Firebase must exist before the SDK is initialised, because error answers are reported
        // through Crashlytics.
        initFirebase(context)
        LornevexSdk.initialize(
            context, SdkConfiguration(context), EndpointConfiguration(server.baseUrl, 2),
            SigningConfiguration("device-1", "sample-secret"), Locale.ENGLISH, LogLevel.NONE
        )
        LornevexSdk.setConnected(true)
        // Setting the current endpoint config again makes the SDK build its APIs for this server,
        // instead of keeping ones built for an earlier test in this process.
        LornevexSdk.updateEndpointConfig(LornevexSdk.endpointConfig)
        return server
    }

    /** Error answers are reported through Crashlytics (InvocationInterceptor): Firebase is set up, collecting nothing. */
    fun initFirebase(context: Application) {
        // Returns at once when an app already exists, so each test can call this freely.
        if (FirebaseApp.getApps(context).isNotEmpty()) return
        val registrars = listOf(
            "com.google.firebase.FirebaseCommonKtxRegistrar",
            "com.google.firebase.crashlytics.CrashlyticsRegistrar",
            "com.google.firebase.sessions.FirebaseSessionsRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar"
        )
        // Firebase discovers components from the metadata of its discovery service. Each registrar
        // listed above is declared there under the components key prefix, so Crashlytics and what
        // it depends on get registered.
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        // commit writes synchronously, so the flag is stored before Crashlytics starts during
        // initializeApp.
        context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        // Options are given explicitly, and these values only need to satisfy the builder.
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("stand-in").build()
        )
    }
}

/** The first value of this LiveData that [done] accepts, running the main looper meanwhile. */
fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T {
    // A null value means no accepted answer yet, so an accepted value of null is never returned
    // and the wait ends in the timeout instead.
    var value: T? = null
    val observer = Observer<T> { if (done(it)) value = it }
    observeForever(observer)
    val deadline = System.currentTimeMillis() + 10_000
    // Each round delivers posted main-looper work, then sleeps 5 ms so background threads can make
    // progress before the next check.
    while (value == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // The observer is removed whether an answer came or the deadline passed.
    removeObserver(observer)
    return value ?: throw AssertionError("no answer within 10 s")
}

/** The answered (not loading) resource. */
fun <T> LiveData<Resource<T>>.awaitResource(): Resource<T> = await { it.status != ResourceStatus.LOADING }
