/*
 * Sends tracked events to Firebase Analytics. Each parameter is copied into a Bundle as a string
 * under the same key. The Firebase instance is obtained once per client from the given context.
 */
package de.valvator.android.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTrackingClient(context: Context) : IEventTrackingClient {

    private val analytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    override fun track(name: String, params: Map<String, String>) {
        analytics.logEvent(name, Bundle().apply {
            params.forEach { entry -> putString(entry.key, entry.value) }
        })
    }
}
