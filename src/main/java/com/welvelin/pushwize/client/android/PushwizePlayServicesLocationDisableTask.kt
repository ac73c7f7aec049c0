/*
 * Stops fused location updates by removing the broadcast registration made by the enable task.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task

internal class PushwizePlayServicesLocationDisableTask(
    context: Context,
    preferences: PushwizeLocationPreferences
) : PushwizePlayServicesLocationTask(context, preferences) {
    override val name: String
        get() = "Disable location updates"

    /**
     * Uses the same pendingIntent as the enable task; its matching request code and receiver
     * intent let Play Services find that registration and remove it.
     */
    @WorkerThread
    override fun performTask(client: FusedLocationProviderClient): Task<Void?> =
        client.removeLocationUpdates(pendingIntent)
}
