package com.welvelin.pushwize.client.android

/**
 * Handles exceptions related to registration data at runtime.
 */
open class PushwizeRegistrationDataException
/**
 * Instantiates a new PushwizeRegistrationDataException.
 *
 * @param message Detailed message for this exception.
 */
    (message: String) : PushwizeException(message)
