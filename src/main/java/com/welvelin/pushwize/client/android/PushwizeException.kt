package com.welvelin.pushwize.client.android

/**
 * Base of the SDK's exceptions.
 */
open class PushwizeException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
