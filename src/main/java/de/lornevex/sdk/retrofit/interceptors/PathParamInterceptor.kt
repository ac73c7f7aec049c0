/*
 * Rewrites each outgoing URL, replacing any query value or path segment that is exactly the
 * pipe-wrapped needle with a fixed value. Query values must match exactly; path segments match
 * ignoring case. With needle "clubId" and value "7", clubs/|clubId|/news becomes clubs/7/news.
 */
package de.lornevex.sdk.retrofit.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * requires you to set needle in the request by wrapping it with pipes i.e. |id|
 */
internal class PathParamInterceptor(needle: String, private val value: String) : Interceptor {
    /**
     * With needle "locale" this is "|locale|".
     */
    private val placeholder: String = String.format("|%s|", needle)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()

        // replace URL params
        for (paramName in request.url.queryParameterNames) {
            // The loop reads the original url while edits go to the builder. A partial match such
            // as "x|id|" is left alone.
            val matches = request.url.queryParameter(paramName) == placeholder
            if (matches) {
                // Removing and re-adding moves the parameter to the end of the query string.
                urlBuilder.removeAllQueryParameters(paramName)
                urlBuilder.addQueryParameter(paramName, value)
            }
        }

        // replace URL path fragments
        val candidates = request.url.pathSegments
        // Matching indices are collected first and replaced afterward; each replacement keeps the
        // segment count unchanged.
        val indices: MutableList<Int> = ArrayList()
        for (i in candidates.indices) {
            if (candidates[i].equals(placeholder, ignoreCase = true)) {
                indices.add(i)
            }
        }
        for (index in indices) {
            urlBuilder.setPathSegment(index, value)
        }

        val requestBuilder = request.newBuilder()
        requestBuilder.url(urlBuilder.build())
        return chain.proceed(requestBuilder.build())
    }
}
