/*
 * A mutable holder for one match: both clubs' ids, names, logo URLs and scores, the tournament,
 * the start time and its past, live and home flags. Equality, the hash and the string form are
 * each built from all sixteen fields, so two instances are equal only when every field matches.
 */
package de.valvator.android.data.model.matchday

import de.valvator.android.data.model.Tournament
import org.joda.time.DateTime

class MatchDayMatch {

    private var matchId: Int = 0
    private var homeClubId: Int = 0
    private var awayClubId: Int = 0
    /**
     * The nine lateinit fields, this one and those below, must all be assigned before equals,
     * hashCode or toString run, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeClubLogoUrl: String
    private lateinit var awayClubLogoUrl: String
    /**
     * Scores are held as text, so equality compares strings: "1" and "01" count as different
     * scores.
     */
    private lateinit var homeScore: String
    private lateinit var awayScore: String
    private lateinit var homeClubName: String
    private lateinit var awayClubName: String
    private var isPastMatch: Boolean = false
    private var isLive: Boolean = false
    private lateinit var tournamentName: String
    private lateinit var tournament: Tournament
    /**
     * Joda DateTime equality also compares the chronology, including the time zone, so the same
     * instant stored in two zones makes two matches unequal.
     */
    private lateinit var startTime: DateTime
    private var elapsedMinutes: Int = 0
    private var isHomeMatch: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchDayMatch) return false

        // Fields are compared in declaration order and the check stops at the first mismatch, so a
        // later unassigned lateinit field on either side is read only when every earlier field
        // matched.
        return matchId == other.matchId &&
                homeClubId == other.homeClubId &&
                awayClubId == other.awayClubId &&
                homeClubLogoUrl == other.homeClubLogoUrl &&
                awayClubLogoUrl == other.awayClubLogoUrl &&
                homeScore == other.homeScore &&
                awayScore == other.awayScore &&
                homeClubName == other.homeClubName &&
                awayClubName == other.awayClubName &&

                isPastMatch == other.isPastMatch &&
                isLive == other.isLive &&
                tournamentName == other.tournamentName &&
                tournament == other.tournament &&
                startTime == other.startTime &&
                elapsedMinutes == other.elapsedMinutes &&
                isHomeMatch == other.isHomeMatch
    }

    override fun hashCode(): Int {
        // Each field is folded in by multiplying the running total by 31 and adding it, with
        // Booleans as 1 or 0. For matchId 1, homeClubId 2 and awayClubId 3 the first steps give 1,
        // 33, then 1026. Int overflow wraps silently. Using the same fields as equals keeps equal
        // matches on equal hashes.
        var result = matchId
        result = 31 * result + homeClubId
        result = 31 * result + awayClubId
        result = 31 * result + homeClubLogoUrl.hashCode()
        result = 31 * result + awayClubLogoUrl.hashCode()
        result = 31 * result + homeScore.hashCode()
        result = 31 * result + awayScore.hashCode()
        result = 31 * result + homeClubName.hashCode()
        result = 31 * result + awayClubName.hashCode()
        result = 31 * result + (if (isPastMatch) 1 else 0)
        result = 31 * result + (if (isLive) 1 else 0)
        result = 31 * result + tournamentName.hashCode()
        result = 31 * result + tournament.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + elapsedMinutes
        result = 31 * result + (if (isHomeMatch) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The tournament part uses Tournament's own toString.
        return "MatchDayMatch(matchId=$matchId, " +
                "homeClubId=$homeClubId, awayClubId=$awayClubId, " +
                "homeClubLogoUrl=$homeClubLogoUrl, awayClubLogoUrl=$awayClubLogoUrl, " +
                "homeScore=$homeScore, awayScore=$awayScore, " +
                "homeClubName=$homeClubName, awayClubName=$awayClubName, " +
                "isPastMatch=$isPastMatch, isLive=$isLive, " +
                "tournamentName=$tournamentName, tournament=$tournament, startTime=$startTime, " +
                "elapsedMinutes=$elapsedMinutes, isHomeMatch=$isHomeMatch)"
    }
}
