/*
 * Bus event carrying the match picked in the match carousel; MatchCenterFragment posts it from
 * onMatchSelected.
 */
package de.galvovio.core.view.matchCenter;

import androidx.annotation.NonNull;

import de.galvovio.core.network.model.Match;

public class MatchCarouselMatchSelectedEvent {

    /** The match that has been selected. */
    @NonNull
    private final Match match;

    public MatchCarouselMatchSelectedEvent(@NonNull Match match) {
        this.match = match;
    }

    @NonNull
    public Match getMatch() {
        return match;
    }
}
