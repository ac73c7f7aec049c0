package de.lornevex.sdk.retrofit.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: lets the HTTP cache keep each successful GET answer for [MAX_AGE_SECONDS], whatever cache
 * headers the backend sent, so that ForceCacheInterceptor has an answer to give while the device is offline.
 */
object CacheInterceptor : Interceptor {
    private const val MAX_AGE_SECONDS = 60

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (chain.request().method != "GET" || !response.isSuccessful) return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$MAX_AGE_SECONDS")
            .build()
    }
}
