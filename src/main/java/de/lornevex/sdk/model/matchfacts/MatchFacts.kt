/*
 * Gson builds MatchFacts from the JSON keys in each SerializedName, nesting the types declared
 * inside it. teams holds one Contestant per side, told apart by its Alignment rather than by place
 * in the list. Goals and substitutions name their club only by clubId, so a reader matches it
 * against Contestant.club.id to learn the side. eventStatus uses the schedule package's
 * EventStatus, not the launch one of the same name.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.match.Logo
import de.lornevex.sdk.model.match.Player
import de.lornevex.sdk.model.payloads.goal.GoalType
import de.lornevex.sdk.model.schedule.EventStatus

/** The facts of a match: both teams, goals, periods and the day's details. */
data class MatchFacts(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: String,
    @SerializedName("event_status") val eventStatus: EventStatus?,
    @SerializedName("match_week") val matchWeek: Int?,
    @SerializedName("league_id") val leagueId: Int?,
    @SerializedName("location") val location: String?,
    @SerializedName("room") val room: String?,
    @SerializedName("weather") val weather: String?,
    @SerializedName("attendance") val attendance: Int?,
    @SerializedName("referee") val referee: String?,
    @SerializedName("teams") val teams: List<Contestant>,
    @SerializedName("goals") val goals: List<Goal>,
    @SerializedName("timetable") val timetable: List<TimetableAction>,
    @SerializedName("cards") val cards: List<Card>? = null,
    @SerializedName("substitutions") val substitutions: List<Substitution>? = null,
    @SerializedName("tournament_name") val tournamentName: String? = null,
    @SerializedName("round_name") val roundName: String? = null,
    @SerializedName("season_id") val seasonId: Int? = null
) {
    /**
     * One side of the match; alignment says home or away. formation, isLineUpComplete and players
     * default to null when Kotlin code builds one, and nothing here ties playerCount to the size
     * of players.
     */
    data class Contestant(
        @SerializedName("alignment") val alignment: Alignment,
        @SerializedName("club") val club: Club,
        @SerializedName("ticker") val ticker: String?,
        @SerializedName("player_count") val playerCount: Int,
        @SerializedName("active") val isActive: Boolean,
        @SerializedName("formation") val formation: Int? = null,
        @SerializedName("lineup_complete") val isLineUpComplete: Boolean? = null,
        @SerializedName("players") val players: List<Player>? = null
    )

    /**
     * A club with the id that goals and substitutions refer to, and its wrapped name.
     */
    data class Club(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: Name,
        @SerializedName("logo") val logo: Logo? = null
    )

    /**
     * Wraps the club's name, matching a JSON object with a "value" key; the value may be null.
     */
    data class Name(@SerializedName("value") val value: String?)

    /**
     * An attempt credited to the club with clubId; outcome may be SCORED, MISSED or SAVED, so
     * counting goals means filtering on SCORED. playerId and type may be absent.
     */
    data class Goal(
        @SerializedName("club_id") val clubId: Int,
        @SerializedName("outcome") val outcome: GoalOutcome?,
        @SerializedName("player_id") val playerId: Int? = null,
        @SerializedName("type") val type: GoalType? = null
    )

    /** A card shown to a player (recipient). */
    data class Card(
        @SerializedName("recipient_id") val recipientId: Int,
        @SerializedName("type") val type: CardType
    )

    /** A player (original) replaced by another (replacing) of the same club. */
    data class Substitution(
        @SerializedName("club_id") val clubId: Int,
        @SerializedName("original_player_id") val originalPlayerId: Int,
        @SerializedName("replacing_player_id") val replacingPlayerId: Int,
        @SerializedName("minutes_elapsed") val minutesElapsed: Int
    )
}
