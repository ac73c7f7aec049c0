/*
 * Hands out a fresh ErrorCode on each call; codes 1 to 10 cover the ad request and its answer,
 * codes from 100 the connection.
 */
package com.velrolia.sdk_core

/**
 * The error codes the SDK hands out: request and response errors here, transport errors in [Internal].
 */
object AdError {
    fun clientError() = ErrorCode(1, "The ad server refused the request")
    fun serverError() = ErrorCode(2, "The ad server failed")
    fun parsingError() = ErrorCode(3, "No ad could be read from the response")
    fun unknownError() = ErrorCode(4, "Unknown error")
    fun invalidConsentData() = ErrorCode(5, "Invalid consent data")
    fun invalidKeywords() = ErrorCode(6, "Invalid keywords")
    fun invalidProfile() = ErrorCode(7, "Invalid profile")
    fun invalidProfiles() = ErrorCode(8, "Invalid profiles")
    fun renderingError() = ErrorCode(9, "No renderer for this ad")
    fun imageLoadingFailed() = ErrorCode(10, "The ad image could not be loaded")

    /**
     * Being data classes, errors compare by code and message, so Internal.unknownError (100) never
     * equals the outer unknownError (4) despite the same text.
     */
    object Internal {
        fun unknownError() = ErrorCode(100, "Unknown error")
        fun connectionError() = ErrorCode(101, "No connection to the ad server")
        fun timeoutError() = ErrorCode(102, "The ad server did not answer in time")
        fun unknownHostError() = ErrorCode(103, "Unknown ad server host")
        fun malformedUrlError() = ErrorCode(104, "Malformed ad request URL")
    }
}
