package de.lornevex.sdk.model

import retrofit2.Response

/**
 * The outcome of a LiveData API call: a body, an empty 2xx answer (204 or no body), or an error with its message.
 */
sealed class ApiResponse<T> {
    companion object {
        fun <T> fromError(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: "unknown error")

        /** [body] is the response's decoded body, of the type the call was made for. */
        @Suppress("UNCHECKED_CAST")
        fun <T> fromResponse(response: Response<*>, body: Any?): ApiResponse<T> {
            if (!response.isSuccessful) {
                val message = response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: response.message()
                return ApiErrorResponse(message.ifEmpty { "HTTP ${response.code()}" })
            }
            return if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body as T)
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
