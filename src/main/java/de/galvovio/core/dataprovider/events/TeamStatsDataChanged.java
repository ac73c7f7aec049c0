/*
 * Signals changed team stats for one match, passing its id upward.
 */
package de.galvovio.core.dataprovider.events;

public class TeamStatsDataChanged extends BaseMatchIdEvent {
    public TeamStatsDataChanged(Integer matchId) {
        super(matchId);
    }
}
