package com.welvelin.pushwize.client.android

import android.content.Context
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * A caching API class. Based on the ETag and the max-age header in several GET calls to the api server.
 */
abstract class PushwizeCachingApiCall<T>(context: Context, preferences: PushwizeGlobalPreferences)
    : PushwizeApiCall<T>(context, preferences) {
    /**
     * Look for the max age header in the Cache-Control header of the response from the server.
     *
     * @param header The header contents.
     * @return The max age header, or `null` if this field is not found.
     */
    private fun findCacheAge(header: String): String? {
        // This takes the digits of the first max-age directive, e.g. "public, max-age=300" gives
        // "300".
        val matcher = Pattern.compile("max-age=(\\d+)").matcher(header)
        return if (matcher.find() && matcher.groupCount() > 0) {
            matcher.group(1)
        } else null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCachedResult(url: String?): T? {
        // Search for a cache
        val cache = preferences.getPushwizeHTTPHeaderCache(url) ?: return null

        // See if the caching method is supported by the server
        val cacheControl = getHeader(cache.headerFields, KEY_HEADER_CACHE_CONTROL)
        if (cacheControl == null || cacheControl.length == 0) // No caching supported by the server
            return null

        // See if there is a max age cache control directive
        val maxAgeString = findCacheAge(cacheControl)
        // -1 stands for "no max-age". Any maxAge of 0 or below disables reuse.
        var maxAge: Long = -1
        if (maxAgeString != null && maxAgeString.length != 0) {
            // A digit string too long for a Long makes parseLong throw NumberFormatException.
            maxAge = java.lang.Long.parseLong(maxAgeString)
        }

        // See if the maximum age of the result has already passed
        val now = Date()
        val lastRequest = cache.lastRequestTime

        // Example: max-age=300 allows reuse until 300000 ms after the last request. A missing
        // request time disables reuse.
        val cacheCanBeUsed = lastRequest != null && maxAge > 0 &&
                now.time - lastRequest.time <= TimeUnit.SECONDS.toMillis(maxAge)

        // See if there is a result cached
        return if (cacheCanBeUsed) getCachedResultItem() else null
    }

    protected abstract fun getCachedResultItem(): T?

    override fun parseHeaders(url: String?, headerFields: Map<String, List<String>>?) {
        // Cache the request in the preferences
        if (url == null || url.length == 0 || headerFields == null || headerFields.isEmpty()) // Nothing to do here
            return

        // The header map is copied and stamped with the current time, which getCachedResult
        // measures max-age from.
        val cache = PushwizeHTTPHeaderCache(url, LinkedHashMap(headerFields), Date())
        preferences.setPushwizeHTTPHeaderCache(cache)
    }

    override fun provideAdditionalHeaders(url: String?): Map<String, String>? {
        // See if there is a cached result
        val cache = preferences.getPushwizeHTTPHeaderCache(url)

        // An ETag is sent only when a cached result item exists locally.
        if (cache == null || getCachedResultItem() == null)
            return null

        val eTag = getHeader(cache.headerFields, KEY_HEADER_ETAG)
        return if (eTag != null && eTag.length != 0) {
            // Send a request with an if none match header
            Collections.singletonMap("If-None-Match", eTag)
        } else {
            // No ETag available, so no conditional request can be made
            null
        }
    }

    companion object {
        private val KEY_HEADER_CACHE_CONTROL = "Cache-Control"
        private val KEY_HEADER_ETAG = "ETag"
    }
}
