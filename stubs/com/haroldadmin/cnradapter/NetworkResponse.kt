/*
 * Stand-in for the NetworkResponse library (com.haroldadmin.cnradapter), which no registry serves: the outcome of a
 * Retrofit call as a value, with only the members the project calls.
 */
package com.haroldadmin.cnradapter

import java.io.IOException
import retrofit2.Response

sealed interface NetworkResponse<out S : Any, out E : Any> {

    /** A 2xx answer and its decoded body. */
    data class Success<S : Any>(val body: S, val response: Response<*>) : NetworkResponse<S, Nothing>

    /** Any outcome other than success. */
    sealed interface Error<out E : Any> : NetworkResponse<Nothing, E> {
        val body: E?
        val response: Response<*>?
        val error: Throwable
    }

    /** A non-2xx answer; [body] is the error body decoded as E, or null when it could not be read. */
    data class ServerError<E : Any>(override val body: E?, override val response: Response<*>?) :
        Error<E> {
        override val error: Throwable
            get() = IOException("HTTP ${response?.code()} ${response?.message().orEmpty()}".trim())
    }

    /** The server could not be reached or the connection broke. */
    data class NetworkError(override val error: IOException) : Error<Nothing> {
        override val body: Nothing? get() = null
        override val response: Response<*>? get() = null
    }

    /** Anything else, such as a body that could not be decoded. */
    data class UnknownError(override val error: Throwable, override val response: Response<*>? = null) :
        Error<Nothing> {
        override val body: Nothing? get() = null
    }
}
