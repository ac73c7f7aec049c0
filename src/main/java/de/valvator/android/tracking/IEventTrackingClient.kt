/*
 * Contract for a sink that records one named event with string parameters.
 */
package de.valvator.android.tracking

interface IEventTrackingClient {
    fun track(name: String, params: Map<String, String>)
}
