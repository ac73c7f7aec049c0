/*
 * Signals a configuration failure, with a message and optionally its underlying cause.
 */
package com.welvelin.pushwize.client.android

internal class PushwizeConfigurationException : PushwizeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
