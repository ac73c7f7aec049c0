/*
 * Signals changed match-day activities for one match, handing its non-null id to BaseMatchIdEvent.
 */
package de.galvovio.core.dataprovider.events;

import androidx.annotation.NonNull;

public class MatchDayActivitiesChangedEvent extends BaseMatchIdEvent {
    public MatchDayActivitiesChangedEvent(@NonNull Integer matchId) {
        super(matchId);
    }
}
