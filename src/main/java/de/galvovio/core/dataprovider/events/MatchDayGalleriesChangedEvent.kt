/*
 * Signals changed match-day galleries, keyed by match id through BaseMatchIdEvent.
 */
package de.galvovio.core.dataprovider.events

class MatchDayGalleriesChangedEvent(matchId: Int) : BaseMatchIdEvent(matchId)
