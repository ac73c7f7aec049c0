/*
 * Signals a team stats loading change, passing the match id upward.
 */
package de.galvovio.core.dataprovider.events;

public class TeamStatsDataLoadingChanged extends BaseMatchIdEvent {
    public TeamStatsDataLoadingChanged(Integer matchId) {
        super(matchId);
    }
}
