/*
 * Stand-in for the NetworkResponse library's Retrofit call adapter (com.haroldadmin.cnradapter), which no registry
 * serves. Adapts service methods returning NetworkResponse<S, E>, plain or `suspend` (Retrofit hands a suspend
 * method's return type to the adapter as Call<NetworkResponse<S, E>>), turning each outcome into its type.
 */
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        val responseType = when (raw) {
            // suspend fun ...: NetworkResponse<S, E> reaches here as Call<NetworkResponse<S, E>>
            Call::class.java -> getParameterUpperBound(0, returnType as ParameterizedType)
            NetworkResponse::class.java -> returnType
            else -> return null
        }
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        require(responseType is ParameterizedType) { "NetworkResponse must be parameterized as NetworkResponse<S, E>" }
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return if (raw == Call::class.java) {
            object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
                override fun responseType() = successType
                override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
            }
        } else {
            object : CallAdapter<Any, NetworkResponse<Any, Any>> {
                override fun responseType() = successType
                override fun adapt(call: Call<Any>) = execute(call, errorConverter)
            }
        }
    }

    private fun execute(call: Call<Any>, errorConverter: Converter<ResponseBody, Any>): NetworkResponse<Any, Any> =
        try {
            toNetworkResponse(call.execute(), errorConverter)
        } catch (e: Throwable) {
            fromFailure(e)
        }

    companion object {
        internal fun toNetworkResponse(response: Response<Any>, errorConverter: Converter<ResponseBody, Any>): NetworkResponse<Any, Any> {
            if (response.isSuccessful) {
                val body = response.body() ?: (Unit as Any)
                return NetworkResponse.Success(body, response)
            }
            val errorBody = response.errorBody()?.let { raw ->
                if (raw.contentLength() == 0L) null
                else try { errorConverter.convert(raw) } catch (e: Exception) { null }
            }
            return NetworkResponse.ServerError(errorBody, response)
        }

        internal fun fromFailure(e: Throwable): NetworkResponse<Any, Any> =
            if (e is IOException) NetworkResponse.NetworkError(e) else NetworkResponse.UnknownError(e)
    }

    /** The Call Retrofit awaits for a suspend method: it always answers with a NetworkResponse, never fails. */
    private class NetworkResponseCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<ResponseBody, Any>
    ) : Call<NetworkResponse<Any, Any>> {

        override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val result = try { toNetworkResponse(response, errorConverter) } catch (e: Throwable) { fromFailure(e) }
                    callback.onResponse(this@NetworkResponseCall, Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@NetworkResponseCall, Response.success(fromFailure(t)))
                }
            })
        }

        override fun execute(): Response<NetworkResponse<Any, Any>> = Response.success(
            try { toNetworkResponse(delegate.execute(), errorConverter) } catch (e: Throwable) { fromFailure(e) }
        )

        override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), errorConverter)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
