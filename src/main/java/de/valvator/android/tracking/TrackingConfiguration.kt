/*
 * Supplies the tracking clients; every read of clients builds a new list and a new Firebase
 * client.
 */
package de.valvator.android.tracking

import android.content.Context

class TrackingConfiguration(private val context: Context) {

    val clients: List<IEventTrackingClient>
        get() = listOf(FirebaseEventTrackingClient(context), AppCenterEventTrackingClient)
}
