/*
 * Models one fixture from a JSON feed, mapped by Gson through SerializedName keys and carried
 * between Android components by Parceler, and answers derived questions from its teams, tournament
 * and timing fields. Home and away teams are found by alignment among exactly two teams, and the
 * score text, the live and upcoming checks and the home-team test all build on that lookup.
 * Equality and hashing use only id, so two Match objects with the same id count as equal even when
 * other fields differ. The matchday checks read the available and live flags on a team's Matchday.
 */
package de.galvovio.core.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class Match {

    /**
     * Each constant is matched from the event_status string in its annotation.
     */
    @SuppressWarnings("unused")
    public enum EventStatus {
        @SerializedName("pre-event")
        UPCOMING_MATCH,
        @SerializedName("mid-event")
        CURRENTLY_LIVE,
        @SerializedName("post-event")
        PAST_MATCH,
        @SerializedName("postponed")
        POSTPONED_MATCH,
        @SerializedName("rescheduled")
        RESCHEDULED_MATCH,
        @SerializedName("delayed")
        DELAYED_MATCH
    }

    public enum TimeQuality {
        @SuppressWarnings("unused")
        @SerializedName("definite")
        DEFINITE,
        @SerializedName("assumed")
        ASSUMED
    }

    /**
     * Tournament ids that isFriendlyMatch compares against; a match in any one of them counts.
     */
    private static final int FRIENDLY_MATCH = 15;
    private static final int FRIENDLY_MATCH_STAGING = 5;
    private static final int FRIENDLY_MATCH_STAGING_2 = 25;

    @SerializedName("division")
    @Nullable
    Division division;

    @SerializedName("event_status")
    @Nullable
    EventStatus eventStatus;

    @SerializedName("group")
    @Nullable
    Group group;

    @SerializedName("id")
    public int id;

    @SerializedName("live")
    boolean live;

    @SerializedName("round")
    @Nullable
    Round round;

    /**
     * Has no SerializedName key; setRoundId writes it and the parcel wrapper carries it.
     */
    int roundId;

    @SerializedName("season")
    @Nullable
    Season season;

    @SerializedName("site")
    @Nullable
    Site site;

    @SerializedName("start_date_time")
    @Nullable
    DateTime startDateTime;

    @SerializedName("teams")
    @Nullable
    List<MatchTeam> teams;

    @SerializedName("start_date_time_quality")
    @Nullable
    TimeQuality timeQuality;

    @SerializedName("tournament")
    @Nullable
    Tournament tournament;

    @SerializedName("video_id")
    @Nullable
    Long videoId;

    /**
     * Scans in list order and returns the first team whose club id equals clubId; equals compares
     * by value, and teams without a club are skipped.
     */
    @Nullable
    private MatchTeam getFirstTeamForClubId(@NonNull Integer clubId) {
        if (teams == null) {
            return null;
        }

        for (MatchTeam team : teams) {
            if (team.getClub() != null && clubId.equals(team.getClub().getId())) {
                return team;
            }
        }

        return null;
    }

    /**
     * Needs exactly two teams, so zero, one or three give null. If the first team has the
     * alignment it is returned; otherwise the second is returned without its own alignment being
     * checked, so teams [AWAY, HOME] yield index 1 for getHomeTeam.
     */
    @Nullable
    private MatchTeam getTeamWithAlignment(MatchTeam.Alignment alignment) {
        if (teams == null || teams.size() != 2) {
            return null;
        }

        MatchTeam team1 = teams.get(0);
        if (team1.getAlignment() == alignment) {
            return team1;
        }

        return teams.get(1);
    }

    /**
     * Only id is compared, matching hashCode.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Match match = (Match) o;

        return id == match.id;

    }

    @Nullable
    public MatchTeam getAwayTeam() {
        return getTeamWithAlignment(MatchTeam.Alignment.AWAY);
    }

    @Nullable
    public Division getDivision() {
        return division;
    }

    @Nullable
    public EventStatus getEventStatus() {
        return eventStatus;
    }

    @Nullable
    public Group getGroup() {
        return group;
    }

    @Nullable
    public MatchTeam getHomeTeam() {
        return getTeamWithAlignment(MatchTeam.Alignment.HOME);
    }

    public int getId() {
        return id;
    }

    @Nullable
    public Round getRound() {
        return round;
    }

    public int getRoundId() {
        return roundId;
    }

    @Nullable
    public String getScoreAsText() {
        // Home Alpha with final score 2 and away Beta with 1 give "Alpha 2 - Beta 1"; null comes
        // back when either side or its Score is missing.
        if (getHomeTeam() != null && getAwayTeam() != null) {
            Score homeTeamScore = getHomeTeam().getScore();
            Score awayTeamScore = getAwayTeam().getScore();
            if (homeTeamScore != null && awayTeamScore != null) {
                Integer homeTeamScoreValue = homeTeamScore.finalScore;
                Integer awayTeamScoreValue = awayTeamScore.finalScore;
                return getHomeTeam().name + " " + homeTeamScoreValue + " - " + getAwayTeam().name + " " + awayTeamScoreValue;
            }
        }
        return null;
    }

    @Nullable
    public Season getSeason() {
        return season;
    }

    @Nullable
    public Site getSite() {
        return site;
    }

    @Nullable
    public DateTime getStartDateTime() {
        return startDateTime;
    }

    @Nullable
    public List<MatchTeam> getTeams() {
        return teams;
    }

    @Nullable
    public TimeQuality getTimeQuality() {
        return timeQuality;
    }

    @Nullable
    public Tournament getTournament() {
        return tournament;
    }

    @Nullable
    public Long getVideoId() {
        return videoId;
    }

    /**
     * Returns id so equal matches share a hash, as equals requires.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * True only for ASSUMED time quality while the match is not yet over; a past match reports
     * false whatever its time quality.
     */
    public boolean isAssumed() {
        return timeQuality == TimeQuality.ASSUMED && eventStatus != EventStatus.PAST_MATCH;
    }

    /**
     * False when there is no tournament; otherwise any of the three fixed ids matches.
     */
    public boolean isFriendlyMatch() {
        return tournament != null && (tournament.getId() == FRIENDLY_MATCH
                || tournament.getId() == FRIENDLY_MATCH_STAGING
                || tournament.getId() == FRIENDLY_MATCH_STAGING_2);
    }

    /**
     * Returns whether the club of the home team has the given club ID.
     *
     * @param teamId The club ID to be tested.
     * @return Whether the home team belongs to the given club.
     */
    public boolean isHomeTeam(@NonNull Integer teamId) {
        // Each && stops before a null is dereferenced: the list, the home team and its club are
        // checked in turn before the club id is compared.
        return teams != null && getHomeTeam() != null && getHomeTeam().getClub() != null && getHomeTeam().getClub().getClubId().equals(teamId);
    }

    public boolean isLive() {
        return live;
    }

    /**
     * The live flag short-circuits the time checks. The window is now plus 1,000 × 60 × 30 =
     * 1,800,000 ms, so a start 10 minutes ahead passes, while a start already reached fails
     * isAfterNow.
     */
    public boolean isLiveOrAboutToStart() {
        // not live: start must lie within the next 30 minutes
        return live || (startDateTime != null && startDateTime.isBefore(System.currentTimeMillis() + (1_000 * 60 * 30)) && startDateTime.isAfterNow());
    }

    public boolean isLiveOrUpcoming() {
        MatchTeam homeTeam = getHomeTeam();
        MatchTeam awayTeam = getAwayTeam();
        // Both teams must exist with complete lineups before status is considered; after that the
        // live flag, an upcoming status or a currently live status is enough.
        boolean hasLineup = homeTeam != null && homeTeam.isLineupComplete() && awayTeam != null && awayTeam.isLineupComplete();
        return hasLineup && (isLive() || getEventStatus() == EventStatus.UPCOMING_MATCH || getEventStatus() == EventStatus.CURRENTLY_LIVE);
    }

    /**
     * Returns whether a team of the given match has a matchday that is both available and live.
     *
     * @param match Match to retrieve the matchday from
     * @return Whether a team of the match has an available, live matchday
     */
    public boolean isMatchDayForMatch(@NonNull Match match) {
        // Inspects the match passed in, not this one.
        List<MatchTeam> matchTeams = match.getTeams();
        if (matchTeams == null) {
            return false;
        }

        for (MatchTeam matchTeam : matchTeams) {
            // A null entry ends the scan with false, even if a later team would qualify.
            if (matchTeam == null) {
                return false;
            }

            MatchTeam.Matchday matchDay = matchTeam.getMatchday();
            if (matchDay != null && matchDay.isMatchDayAvailable && matchDay.isMatchDayLive) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns whether the first team of this match with the given club ID has a matchday
     * that is both available and live.
     *
     * @param teamId The club ID to check the matchday for.
     * @return Whether that team has an available, live matchday
     */
    public boolean isMatchDayMatchForTeam(@NonNull Integer teamId) {
        // Uses the first team found for the club, so a second team of the same club is not
        // examined.
        MatchTeam team = getFirstTeamForClubId(teamId);
        if (team == null) {
            return false;
        }

        MatchTeam.Matchday matchDay = team.getMatchday();
        return matchDay != null && matchDay.isMatchDayAvailable && matchDay.isMatchDayLive;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    @Override
    public String toString() {
        // Calls getScoreAsText, so the score part shows null when either team or its score is
        // missing.
        return "id: " + id + ", score: " + getScoreAsText() + " - startDateTime: " + startDateTime + " - eventStatus: " + eventStatus;
    }
}
