/*
 * Signals changed match events for one match, passing its id upward.
 */
package de.galvovio.core.dataprovider.events;

/**
 * Match events have changed.
 */
public class MatchEventsChangedEvent extends BaseMatchIdEvent {
    public MatchEventsChangedEvent(int matchId) {
        super(matchId);
    }
}
