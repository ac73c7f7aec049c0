/*
 * Runs one Play Services location operation and returns its Task. call() gets a
 * FusedLocationProviderClient for the context and lets the subclass start the operation in
 * performTask. It then attaches logging listeners before handing the Task back, so callers can
 * still wait on it or chain it.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

internal abstract class PushwizePlayServicesTask(context: Context, preferences: PushwizeLocationPreferences) :
    PushwizeLocationTask<Task<Void?>?>(context, preferences) {
    @WorkerThread
    protected abstract fun performTask(client: FusedLocationProviderClient): Task<Void?>

    @WorkerThread
    override fun call(): Task<Void?> {
        val client = LocationServices.getFusedLocationProviderClient(context)
        // The complete listener fires on both outcomes, so a failed task logs its isSuccessful
        // value of false and also logs the exception through the failure listener. Listeners added
        // without an executor run on the main thread.
        return performTask(client)
            .addOnCompleteListener { result ->
                logSuccess(
                    result
                )
            }
            .addOnFailureListener { exception ->
                logFailure(
                    exception
                )
            }
    }

    companion object {
        private fun logSuccess(task: Task<*>) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d(
                    "Pushwize",
                    "Location task performed with the following result: " + task.isSuccessful
                )
            }
        }

        private fun logFailure(exception: Exception) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e(
                    "Pushwize",
                    "Failed to perform location task.",
                    exception
                )
            }
        }
    }
}
