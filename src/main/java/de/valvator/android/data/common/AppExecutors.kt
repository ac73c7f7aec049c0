package de.valvator.android.data.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The executors the network-bound resources hop between: one background thread for converting answers, and the
 * main thread for handing the results to LiveData.
 */
object AppExecutors {
    private val diskIO = Executors.newSingleThreadExecutor()

    private val mainThread = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    fun diskIO(): Executor = diskIO

    fun mainThread(): Executor = mainThread
}
