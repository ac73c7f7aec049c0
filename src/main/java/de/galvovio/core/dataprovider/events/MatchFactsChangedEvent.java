/*
 * Signals changed match facts for one match, passing its id upward.
 */
package de.galvovio.core.dataprovider.events;

/**
 * Match facts have changed.
 */
public class MatchFactsChangedEvent extends BaseMatchIdEvent {
    public MatchFactsChangedEvent(int matchId) {
        super(matchId);
    }
}
