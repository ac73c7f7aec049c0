package com.velrolia.sdk_core

import android.content.Context
import com.velrolia.sdk_core.cache.DriveCache
import com.velrolia.sdk_core.internal.HttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

/**
 * The ad SDK's entry. [initWithServiceId] sets up the shared instance that every [Advertisement] loads through.
 */
class AdService private constructor(
    internal val context: Context,
    internal val eventHandler: EventHandler,
    internal val httpClient: HttpClient,
) {
    /**
     * Event notifications run here, apart from any screen's lifetime.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var cacheDir: File? = null

    /**
     * Ad images are kept in [path] and read from there before they are downloaded again.
     */
    fun enableResourceCaching(path: String) {
        val dir = File(path).apply { mkdirs() }
        if (DriveCache.requireInstance.setPath(dir.path)) cacheDir = dir
    }

    /**
     * Drops the cached images that were not used for [days] days.
     */
    fun setMaximumCacheAge(days: Int) {
        val oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
        cacheDir?.listFiles()?.filter { it.lastModified() < oldest }?.forEach { it.delete() }
    }

    /**
     * The consent string that goes with every later ad request; GDPR rules apply from then on.
     */
    fun setExternalTCString(tcString: String) {
        httpClient.getOrCreateGdprParameters().setConsent(tcString, true)
    }

    companion object {
        private var sharedInstance: AdService? = null

        /**
         * Sets up the shared instance for the ad server's network [serviceId]: a new one each call, with the cache
         * switched off until [enableResourceCaching]. The ad server's cookies are fetched first; without them ads
         * are still requested.
         */
        internal suspend fun initWithServiceId(serviceId: String, context: Context, eventHandler: EventHandler) {
            val httpClient = HttpClient(serviceId, Json { ignoreUnknownKeys = true })
            DriveCache.initialize()
            sharedInstance = AdService(context.applicationContext, eventHandler, httpClient)
            runCatching { httpClient.checkAndSetCookies(null) }
        }

        fun getSharedInstance(): AdService =
            checkNotNull(sharedInstance) { "AdService.initWithServiceId must run first" }
    }
}
