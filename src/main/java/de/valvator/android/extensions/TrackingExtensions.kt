/*
 * Sends tracking events from a Context, View or Fragment to a new EventTracker built for each
 * call.
 */
package de.valvator.android.extensions

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import de.valvator.android.tracking.EventTracker
import de.valvator.android.tracking.TrackingEvent

fun Context.trackEvent(event: TrackingEvent) {
    EventTracker(this).track(event)
}

fun View.trackEvent(event: TrackingEvent) {
    EventTracker(this.context).track(event)
}

fun Fragment.trackEvent(event: TrackingEvent) {
    // requireContext throws IllegalStateException when the fragment is not attached.
    requireContext().trackEvent(event)
}
