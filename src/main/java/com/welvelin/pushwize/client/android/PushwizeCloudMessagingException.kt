package com.welvelin.pushwize.client.android

/**
 * Exception class for when something goes wrong at Cloud service level
 */
open class PushwizeCloudMessagingException : PushwizeException {
    /**
     * Subclass of PushwizeException, so a catch of that type also catches this.
     */
    constructor(message: String) : super(message) {}

    constructor(message: String, cause: Throwable) : super(message, cause) {}
}
