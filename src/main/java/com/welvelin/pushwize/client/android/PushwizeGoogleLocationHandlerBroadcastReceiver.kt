package com.welvelin.pushwize.client.android

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult

/**
 * Receives the fused location provider's updates that the location enable task asked for and
 * sends the last one.
 */
class PushwizeGoogleLocationHandlerBroadcastReceiver : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val location = LocationResult.extractResult(intent)?.lastLocation ?: return
        PushwizeLocationManager.getInstance(context).sendLocationUpdate(context, location)
    }
}
