/*
 * An OkHttp interceptor that lets every response pass through unchanged. For failed HTTP responses
 * to Retrofit-built requests, it logs the calling API method, its arguments, the URL and a fixed
 * extra text to Timber and to Crashlytics.
 */
package de.lornevex.sdk.retrofit

import com.google.firebase.crashlytics.FirebaseCrashlytics

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

import timber.log.Timber

internal class InvocationInterceptor(private val additionalLog: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags each request it builds with its Invocation, so this is null for other
        // requests, and then nothing is logged.
        val invocation: Invocation? = request.tag(Invocation::class.java)
        val response = chain.proceed(request)
        // isSuccessful means a code from 200 to 299, so only other codes, such as 404 or 500, are
        // reported.
        response.takeIf { !it.isSuccessful }?.let {
            invocation?.let {
                val call = request.url
                val className = invocation.method().declaringClass.name
                val methodName = invocation.method().name
                val arguments = invocation.arguments()

                val message = "+++ Unsuccessful HTTP Call [${response.code}]: \n" +
                        "Class and method: $className.$methodName | \n" +
                        "Arguments: $arguments | \n" +
                        "Url:  $call | \n" +
                        "Additional Log: $additionalLog"
                Timber.e(message)
                // Wrapping the text in a RuntimeException records it as a non-fatal report, so the
                // app keeps running.
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
            }
        }
        // The body is never read here, so later interceptors and the converter still see it
        // intact.
        return response
    }
}
