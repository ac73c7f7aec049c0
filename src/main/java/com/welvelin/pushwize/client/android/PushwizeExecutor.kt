package com.welvelin.pushwize.client.android

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the SDK's background tasks one after another on a single worker thread and reports each
 * outcome to its listener, on that thread.
 */
class PushwizeExecutor private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun <T> executeTask(task: PushwizeBackgroundTask<out T?>, listener: PushwizeListener<T>?) {
        executor.execute {
            val result: T?
            try {
                result = task.call()
            } catch (e: Exception) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.w("Pushwize", "Task failed: ${task.name}", e)
                }
                listener?.onFailure(e)
                return@execute
            }
            listener?.onSuccess(result)
        }
    }

    companion object {
        private var instance: PushwizeExecutor? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PushwizeExecutor {
            return instance ?: PushwizeExecutor().also { instance = it }
        }
    }
}
