/*
 * Base for named background tasks that run as Callables, hold the global preferences and may throw
 * PushwizeException.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import java.util.concurrent.Callable

abstract class PushwizeBackgroundTask<ResultType>(context: Context,
                                                  open val preferences: PushwizeGlobalPreferences) : Callable<ResultType> {
    /**
     * Stores the application context, not the one passed in.
     */
    val context: Context = context.applicationContext

    abstract val name: String

    @Throws(PushwizeException::class)
    abstract override fun call(): ResultType
}
