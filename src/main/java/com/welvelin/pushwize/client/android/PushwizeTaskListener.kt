package com.welvelin.pushwize.client.android

/**
 * Receives the outcome of a registration commit or a ping.
 */
abstract class PushwizeTaskListener {
    abstract fun onSuccess()
    abstract fun onFailure(cause: Throwable)
}
