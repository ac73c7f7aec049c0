/*
 * Signals a match facts loading change, passing the match id upward.
 */
package de.galvovio.core.dataprovider.events;

public class MatchFactsLoadingStateChangedEvent extends BaseMatchIdEvent {
    public MatchFactsLoadingStateChangedEvent(int matchId) {
        super(matchId);
    }
}
