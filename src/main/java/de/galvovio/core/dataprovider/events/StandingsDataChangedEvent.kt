/*
 * Signals changed standings for a tournament id; toString gives the data-class format.
 */
package de.galvovio.core.dataprovider.events

data class StandingsDataChangedEvent(val tournament: Int) {
    override fun toString(): String {
        return "StandingsDataChangedEvent(tournament=$tournament)"
    }
}
