/*
 * Substitutes canned JSON for real responses whenever MockedResponseQueue yields a non-empty
 * string. Each request dequeues one entry and still goes to the network. With a mock, the response
 * is rebuilt as a 200 whose body and message are the mocked text, typed application/json.
 */
package de.lornevex.sdk.retrofit.interceptors

import de.lornevex.sdk.MockedResponseQueue

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var response: Response

        val mocked = MockedResponseQueue.dequeue()

        val mockResponse = mocked.isNotEmpty()

        // Proceeds even when mocked, so the server is still contacted, and an I/O failure throws
        // before any mock is applied.
        response = chain.proceed(request)

        if (mockResponse) {
            // The discarded real body is closed so its connection is released.
            response.body?.close()
            val responseString = mocked
            response = response.newBuilder()
                    .code(200)
                    .message(responseString)
                    .body(responseString.toByteArray().toResponseBody("application/json".toMediaType()))
                    .addHeader("content-type", "application/json")
                    .build()
        }
        return response
    }
}
