/*
 * Holds the decoded body of a match-facts reply. Gson fills a MatchFactsResponse whose data field
 * carries one MatchFacts record: kick-off time, teams, tournament identifiers, clock state, and
 * the lists of goals, cards, substitutions and timetable actions. Every field is either private or
 * has a private setter. Nothing outside the class can assign them, so their values come from
 * reflection-based decoding, and callers read only the few exposed properties. MatchFacts supplies
 * value equality, a matching hash and a readable dump over all eighteen fields.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class MatchFactsResponse {
    /**
     * Stays null when the JSON lacks a data key, so callers must null-check before reaching the
     * nested facts.
     */
    @SerializedName("data")
    var data: MatchFacts? = null
        private set

    class MatchFacts {
        @SerializedName("start_date_time")
        var startDateTime: DateTime? = null
            private set

        @SerializedName("teams")
        var teams: List<MatchTeam>? = null
            private set

        @SerializedName("tournament_name")
        private var tournamentName: String? = null

        @SerializedName("division_name")
        private var divisionName: String? = null

        @SerializedName("round_name")
        private var roundName: String? = null

        @SerializedName("match_id")
        private var matchId: Int? = null

        @SerializedName("tournament_id")
        var tournamentId: Int? = null
            private set

        @SerializedName("season_id")
        private var seasonId: Int? = null

        @SerializedName("event_status")
        private var eventStatus: Match.EventStatus? = null

        /**
         * The three clock counters are plain Ints defaulting to 0, so a missing key reads as zero
         * rather than null and cannot be told apart from a real zero.
         */
        @SerializedName("minutes_elapsed")
        private var minutesElapsed: Int = 0

        @SerializedName("period")
        private var period: Int = 0

        @SerializedName("period_minutes_elapsed")
        private var periodMinutesElapsed: Int = 0

        @SerializedName("goals")
        var goals: List<Goal>? = null
            private set

        @SerializedName("timetable_actions")
        private var timetableActions: List<TimetableAction>? = null

        @SerializedName("cards")
        var cards: List<Card>? = null
            private set

        @SerializedName("substitutions")
        var substitutions: List<Substitution>? = null
            private set

        @SerializedName("live")
        private var live: Boolean? = null

        @SerializedName("video_id")
        private var videoId: Int? = null

        /**
         * Compares every field, including the private ones, so two replies for the same match
         * differ as soon as any clock counter or event list changes; lists compare element by
         * element through their elements' own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MatchFacts) return false

            return startDateTime == other.startDateTime &&
                    teams == other.teams &&
                    tournamentName == other.tournamentName &&
                    divisionName == other.divisionName &&
                    roundName == other.roundName &&
                    matchId == other.matchId &&
                    tournamentId == other.tournamentId &&
                    seasonId == other.seasonId &&
                    eventStatus == other.eventStatus &&
                    minutesElapsed == other.minutesElapsed &&
                    period == other.period &&
                    periodMinutesElapsed == other.periodMinutesElapsed &&
                    goals == other.goals &&
                    timetableActions == other.timetableActions &&
                    cards == other.cards &&
                    substitutions == other.substitutions &&
                    live == other.live &&
                    videoId == other.videoId
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode extension yields 0 when startDateTime is null, the same
            // fallback the later fields spell out with ?: 0.
            var result = startDateTime.hashCode()
            result = 31 * result + (teams?.hashCode() ?: 0)
            result = 31 * result + (tournamentName?.hashCode() ?: 0)
            result = 31 * result + (divisionName?.hashCode() ?: 0)
            result = 31 * result + (roundName?.hashCode() ?: 0)
            result = 31 * result + (matchId?.hashCode() ?: 0)
            result = 31 * result + (tournamentId?.hashCode() ?: 0)
            result = 31 * result + (seasonId?.hashCode() ?: 0)
            result = 31 * result + (eventStatus?.hashCode() ?: 0)
            // Primitive counters feed in directly; for example, with result 5 and minutesElapsed
            // 12 this step gives 31 * 5 + 12 = 167.
            result = 31 * result + minutesElapsed
            result = 31 * result + period
            result = 31 * result + periodMinutesElapsed
            result = 31 * result + (goals?.hashCode() ?: 0)
            result = 31 * result + (timetableActions?.hashCode() ?: 0)
            result = 31 * result + (cards?.hashCode() ?: 0)
            result = 31 * result + (substitutions?.hashCode() ?: 0)
            result = 31 * result + (live?.hashCode() ?: 0)
            result = 31 * result + (videoId?.hashCode() ?: 0)
            return result
        }

        /**
         * Labels timetableActions as timetable and live as isLive, so log output does not match
         * the property names one-to-one.
         */
        override fun toString(): String {
            return "MatchFacts(startDateTime=$startDateTime, teams=$teams, tournamentName=$tournamentName, divisionName=$divisionName, roundName=$roundName, matchId=$matchId, tournamentId=$tournamentId, seasonId=$seasonId, eventStatus=$eventStatus, minutesElapsed=$minutesElapsed, period=$period, periodMinutesElapsed=$periodMinutesElapsed, goals=$goals, timetable=$timetableActions, cards=$cards, substitutions=$substitutions, isLive=$live, videoId=$videoId)"
        }
    }
}
