package de.galvovio.core

import android.content.Context
import android.os.Bundle
import android.os.Looper
import de.galvovio.core.configuration.IAppConfiguration
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.IDataConfiguration
import de.galvovio.core.dataprovider.internal.location.ALocationApi
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory
import de.galvovio.core.network.INetworkConfiguration
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.gcm.ICouldMessagingClient
import de.galvovio.core.util.ClubConfigurationBuilder
import de.galvovio.core.util.IUtilConfiguration
import de.galvovio.core.util.LocaleUtils
import de.galvovio.core.util.tracking.ITrackingClient
import org.robolectric.Shadows.shadowOf
import stubserver.core.CoreApiStubServer
import java.util.Locale

/**
 * The core's application for tests, until the app's application class extends EbApplication: it
 * gives EbApplication what it asks for, with the club configuration's base backend URL pointed at
 * the core API stand-in (one server for the test run, serving the sample data folder).
 */
class CoreTestApplication : EbApplication() {

    companion object {
        const val CLUB_ID = 2
        val server: CoreApiStubServer by lazy { CoreApiStubServer(CoreApiStubServer.SAMPLE_DATA) }

        /** Runs the main looper (where Retrofit delivers) until [done] holds, for at most [timeoutMs]. */
        fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return done()
        }
    }

    /**
     * Data takes only the first application's configuration in a process: drop what an earlier test's application
     * (StartMain's, pointed at its own core server, closed since) left, so the core reaches this one's server.
     */
    override fun onCreate() {
        Data::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }

    override fun createAppConfiguration(): IAppConfiguration = object : IAppConfiguration {}

    override fun createMessagingClient(): ICouldMessagingClient = object : ICouldMessagingClient {
        override fun getToken(senderId: String): String? = null
        override fun requestToken(callback: IRequestCallback<String>) = callback.onFailure(IllegalStateException("no push in tests"))
    }

    override fun createClubConfiguration(stagingApi: Boolean, fakeClub: Boolean): IClubConfiguration =
        ClubConfigurationBuilder().setBaseBackendUrl(server.baseUrl).setClubId(CLUB_ID).build()

    override fun createDataConfiguration(): IDataConfiguration = object : IDataConfiguration {
        override fun getRawResourceId(): Int? = null
    }

    override fun createLocationsFactory(): ILocationsFactory = object : ILocationsFactory {
        override fun createLocationApis(locationData: de.galvovio.core.dataprovider.LocationData): Array<ALocationApi> = emptyArray()
    }

    override fun createNetworkConfiguration(): INetworkConfiguration = object : INetworkConfiguration {
        override fun isMockEnabled() = false
        override fun isLoggingEnabled() = false
        override fun getLocale(): Locale = Locale.GERMANY
    }

    override fun createTrackingClient(): ITrackingClient = object : ITrackingClient {
        override fun trackEvent(context: Context, eventName: String, parameters: Bundle?) {}
        override fun trackClick(context: Context, eventCategory: String?, eventAction: String?, eventLabel: String?) {}
        override fun trackScreen(context: Context, screenPath: String?) {}
        override fun startSession() {}
    }

    override fun createUtilConfiguration(): IUtilConfiguration = object : IUtilConfiguration {
        override fun isTrackingEnabled() = false
        override fun isPushEnabled() = false
        override fun isLocationEnabled() = false
        override fun isDarkModeEnabled() = false
        override fun getApiKey(): String? = null
        override fun getBaseUrl(): String = server.baseUrl
    }

    override fun initComponents() = LocaleUtils.init(LocaleUtils.getBvbConfig())

    override fun preloadData() {}
}
