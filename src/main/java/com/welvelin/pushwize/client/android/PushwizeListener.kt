package com.welvelin.pushwize.client.android

/**
 * Receives the outcome of a background task run by [PushwizeExecutor].
 */
interface PushwizeListener<T> {
    fun onSuccess(result: T?)
    fun onFailure(cause: Throwable)
}
