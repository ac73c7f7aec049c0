package de.lornevex.sdk.retrofit.interceptors

import de.lornevex.sdk.LornevexSdk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the device to the backend on every request by the uuid of its signing configuration, the id its signed
 * votes carry too.
 */
object AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Device-Uuid", LornevexSdk.signingConfig.uuid)
            .build()
        return chain.proceed(request)
    }
}
