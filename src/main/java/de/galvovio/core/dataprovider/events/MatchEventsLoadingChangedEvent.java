package de.galvovio.core.dataprovider.events;

/**
 * Match events loading state changed.
 */
public class MatchEventsLoadingChangedEvent extends BaseMatchIdEvent {
    /**
     * Loading of one match's events started or finished, keyed by matchId.
     */
    public MatchEventsLoadingChangedEvent(int matchId) {
        super(matchId);
    }
}
