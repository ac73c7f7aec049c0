package de.lornevex.sdk.retrofit.interceptors

import de.lornevex.sdk.LornevexSdk
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * While LornevexSdk reports no connection, answers GET requests from the HTTP cache only, however old the cached
 * answer is; with nothing cached, OkHttp answers 504.
 */
object ForceCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (LornevexSdk.isConnected() || request.method != "GET") return chain.proceed(request)
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
    }
}
