package de.galvovio.core.dataprovider.events;

/**
 * New match day galleries loading was started or finished
 */

public class MatchDayGalleriesLoadingChangedEvent extends BaseMatchIdEvent {
    /**
     * Takes a primitive int, so the match id here can never be null.
     */
    public MatchDayGalleriesLoadingChangedEvent(int matchId) {
        super(matchId);
    }
}
