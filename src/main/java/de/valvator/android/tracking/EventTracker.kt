package de.valvator.android.tracking

import android.content.Context
import java.lang.reflect.Modifier

/**
 * Sends a TrackingEvent to each client of the TrackingConfiguration: the event's name is its type in snake case
 * ("NewsDetails" -> "news_details"), its parameters are the action (when the event has one) and each field of the
 * event that is not null, as text.
 */
class EventTracker(private val context: Context) {

    fun trackEvent(event: TrackingEvent) = track(event)

    fun track(event: TrackingEvent) {
        val name = event.javaClass.simpleName.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
        val params = linkedMapOf<String, String>()
        event.action?.let { params["action"] = it.name.lowercase() }
        event.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }.forEach { field ->
            field.isAccessible = true
            field.get(event)?.let { params[field.name] = it.toString() }
        }
        TrackingConfiguration(context).clients.forEach { it.track(name, params) }
    }
}
