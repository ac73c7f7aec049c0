/*
 * Defines a parcelable exception carrying an ErrorCode, the unknown internal error by default,
 * plus a converter that maps common java.net failures to specific codes and keeps the original
 * exception alongside.
 */
package com.velrolia.sdk_core.internal.entities

import android.os.Parcelable
import com.velrolia.sdk_core.AdError
import com.velrolia.sdk_core.ErrorCode
import kotlinx.parcelize.Parcelize
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@Parcelize
class AdException(
        val errorCode: ErrorCode = AdError.Internal.unknownError(),
        private val exception: Exception? = null
) : Exception(), Parcelable

// Wraps any exception into an AdException carrying an error code that matches its type.
fun toAdException(exception: Exception): AdException {
    // An AdException is returned as is; otherwise it would fall to the else branch and lose its
    // code.
    if (exception is AdException) {
        return exception
    }
    val code = when (exception) {
        is ConnectException -> AdError.Internal.connectionError()
        is SocketTimeoutException -> AdError.Internal.timeoutError()
        is UnknownHostException -> AdError.Internal.unknownHostError()
        is MalformedURLException -> AdError.Internal.malformedUrlError()
        else -> AdError.Internal.unknownError()
    }
    return AdException(code, exception)
}
