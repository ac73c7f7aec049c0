/*
 * Signals a match-day activities loading change for one match, handing its non-null id to
 * BaseMatchIdEvent.
 */
package de.galvovio.core.dataprovider.events;

import androidx.annotation.NonNull;

public class MatchDayActivitiesLoadingChangedEvent extends BaseMatchIdEvent {
    public MatchDayActivitiesLoadingChangedEvent(@NonNull Integer matchId) {
        super(matchId);
    }
}
