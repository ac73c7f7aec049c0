/*
 * Carries the match carousel's display switches and hour windows as an immutable value. Every
 * field is final and set once by the single constructor, and the getters return only what was
 * passed in. Nothing is checked, so zero or negative hours are stored as given.
 */
package de.galvovio.core.configuration;

/**
 * What the match carousel shows: which parts of a match card, and which matches by the hours
 * before now (past hours for the start, show hours for showing).
 */
public class MatchDataConfiguration {

    private final boolean scorersEnabled;
    private final boolean liveColorEnabled;
    private final boolean arrowsEnabled;
    private final boolean countdownEnabled;
    private final boolean showTeamNames;
    private final boolean showUpcomingMatch;
    private final boolean showNotScheduled;
    private final boolean showHalfTimeScore;
    private final boolean showTitle;
    private final int pastHours;
    private final int showHours;

    /**
     * Nine booleans come first in a fixed order, so swapping two of them still compiles. Callers
     * must follow the parameter order exactly, with pastHours before showHours.
     */
    public MatchDataConfiguration(boolean scorersEnabled, boolean liveColorEnabled, boolean arrowsEnabled,
                                  boolean countdownEnabled, boolean showTeamNames, boolean showUpcomingMatch,
                                  boolean showNotScheduled, boolean showHalfTimeScore, boolean showTitle,
                                  int pastHours, int showHours) {
        this.scorersEnabled = scorersEnabled;
        this.liveColorEnabled = liveColorEnabled;
        this.arrowsEnabled = arrowsEnabled;
        this.countdownEnabled = countdownEnabled;
        this.showTeamNames = showTeamNames;
        this.showUpcomingMatch = showUpcomingMatch;
        this.showNotScheduled = showNotScheduled;
        this.showHalfTimeScore = showHalfTimeScore;
        this.showTitle = showTitle;
        this.pastHours = pastHours;
        this.showHours = showHours;
    }

    public boolean isScorersEnabled() {
        return scorersEnabled;
    }

    public boolean isLiveColorEnabled() {
        return liveColorEnabled;
    }

    public boolean isArrowsEnabled() {
        return arrowsEnabled;
    }

    public boolean isCountdownEnabled() {
        return countdownEnabled;
    }

    /**
     * The show* getters and shouldShowNotScheduled return the same kind of stored flag as the is*
     * getters; only the naming differs.
     */
    public boolean showTeamNames() {
        return showTeamNames;
    }

    public boolean showUpcomingMatch() {
        return showUpcomingMatch;
    }

    public boolean shouldShowNotScheduled() {
        return showNotScheduled;
    }

    public boolean showHalfTimeScore() {
        return showHalfTimeScore;
    }

    public boolean showTitle() {
        return showTitle;
    }

    /**
     * Returned as whole hours, exactly as passed to the constructor.
     */
    public int getPastHours() {
        return pastHours;
    }

    public int getShowHours() {
        return showHours;
    }
}
