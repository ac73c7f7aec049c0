/*
 * Signals a standings loading change for one tournament; two events are equal by tournament id.
 */
package de.galvovio.core.dataprovider.events

data class StandingsDataLoadingChangedEvent(val tournament: Int) {
    override fun toString(): String {
        return "StandingsDataLoadingChangedEvent(tournament=$tournament)"
    }
}
