/*
 * Forwards each tracked event, with its name and parameters unchanged, to App Center Analytics.
 */
package de.valvator.android.tracking

import com.microsoft.appcenter.analytics.Analytics

object AppCenterEventTrackingClient : IEventTrackingClient {

    override fun track(name: String, params: Map<String, String>) {
        Analytics.trackEvent(name, params)
    }
}
