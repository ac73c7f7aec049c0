package de.lornevex.sdk.retrofit.interceptors

import de.lornevex.sdk.LornevexSdk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON in the SDK's language on every request.
 */
object HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", LornevexSdk.getLanguageTag())
            .build()
        return chain.proceed(request)
    }
}
