package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.matchevents.MatchEvent as PublicNetworkMatchEvent

/**
 * Convert SDK Public API Events to local Match Events
 */
object MatchEventsConverter {

    /**
     * Drops events the single converter rejects and keeps the order of the rest.
     */
    fun convert(matchEvents: List<PublicNetworkMatchEvent>) =
        matchEvents.mapNotNull(MatchEventConverter::convert)

}
