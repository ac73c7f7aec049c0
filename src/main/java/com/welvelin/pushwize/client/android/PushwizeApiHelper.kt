package com.welvelin.pushwize.client.android

/**
 * Initialization Helper.
 * Retrieve server URL from preferences. By default, if no custom server is set in preferences,
 * return the live environment's URL. If a custom server is set, return it.
 */
internal class PushwizeApiHelper private constructor(private val preferences: PushwizeGlobalPreferences) {


    /**
     * Returns the Pushwize base ur
     * @param path the Pushwize api call's path
     * @return the Pushwize base url or the given path appended to the Pushwize base url
     */
    fun getUrl(path: String?): String {
        return getUrl(false, path)
    }

    private fun getUrl(usePingApi: Boolean, path: String?): String {
        var url = getUrlForRequest(usePingApi, preferences.customServer, preferences.customPingServer)
        // The path is concatenated as is. With the base ending in "/", "register" gives
        // ".../api/register". A null or empty path returns the bare base.
        if (path != null && path.isNotEmpty()) {
            url += path
        }
        return url
    }

    private fun getBaseUrlForRequest(liveServer: String, customServer: String?): String {
        // An empty custom server counts as unset and falls back to the live server.
        return if (customServer == null || customServer.isEmpty()) liveServer else customServer
    }

    private fun getUrlForRequest(usePingApi: Boolean, customServer: String?, customPingServer: String?): String {
        return if (usePingApi) getBaseUrlForRequest(
            "https://ping.push-api.example/api/",
            customPingServer
        ) else getBaseUrlForRequest(
            "https://client.push-api.example/api/",
            customServer
        )
    }

    val baseUrl: String
        /**
         * @return Returns the Pushwize base url
         */
        get() = getUrl(null)

    /**
     * Has no "api/" segment and takes no path, unlike getUrl.
     */
    val configurationUrl: String
        /**
         * @return The server URL for the remote configuration requests.
         *
         * Configuration server url shouldn't have a version.
         */
        get() = getBaseUrlForRequest(
            "https://config.push-api.example/",
            preferences.customConfigServer
        )

    /**
     * Returns the Pushwize ping base url
     * @param path the Pushwize api call's path
     * @return the Pushwize ping base url or the given path appended to the Pushwize ping base url
     */
    fun getPingUrl(path: String?): String {
        return getUrl(true, path)
    }

    companion object {
        private var sInstance: PushwizeApiHelper? = null

        /**
         * By default, the instance uses the live environment's URLs.
         * If custom servers are set in the given preferences, the instance will use them instead.
         *
         * @param preferences The preferences holding the custom servers
         * @return `PushwizeApiHelper` instance
         */
        @JvmStatic
        @Synchronized
        fun getInstance(preferences: PushwizeGlobalPreferences): PushwizeApiHelper {
            // The first call binds the instance to its preferences. Later calls return that
            // instance whatever preferences they pass.
            return sInstance ?: synchronized(this) {
                sInstance ?: PushwizeApiHelper(preferences).also { sInstance = it }
            }
        }
    }
}
