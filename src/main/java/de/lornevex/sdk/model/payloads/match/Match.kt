/*
 * Gson reads a match payload into this immutable data class, which implements ActivityPayload so
 * it can travel as an activity's payload. Each SerializedName annotation maps one snake_case JSON
 * key to a camelCase property. The match nests lists of Card, Corner, Goal, Official,
 * Substitution, Team, TimetableAction and VarDecision, plus a single Site, each of which Gson
 * builds from the matching JSON array or object.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * Only injuryTimeElapsed, minutesElapsed and periodMinutesElapsed are declared nullable, so
 * callers must handle null for those three clock values. The flags hasOvertime, hasOvertime2 and
 * hasPenaltyShootout are separate Booleans, and startDateTime stays a raw String.
 */
data class Match(
    @SerializedName("attendees")
    val attendees: Int,
    @SerializedName("cards")
    val cards: List<Card>,
    @SerializedName("corners")
    val corners: List<Corner>,
    @SerializedName("division_id")
    val divisionId: Int,
    @SerializedName("division_name")
    val divisionName: String,
    @SerializedName("event_status")
    val eventStatus: String,
    @SerializedName("goals")
    val goals: List<Goal>,
    @SerializedName("has_overtime")
    val hasOvertime: Boolean,
    @SerializedName("has_overtime_2")
    val hasOvertime2: Boolean,
    @SerializedName("has_penalty_shootout")
    val hasPenaltyShootout: Boolean,
    @SerializedName("in_break")
    val inBreak: Boolean,
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int?,
    @SerializedName("live")
    val live: Boolean,
    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int?,
    @SerializedName("officials")
    val officials: List<Official>,
    @SerializedName("period")
    val period: Int,
    @SerializedName("period_in_words")
    val periodInWords: String,
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int?,
    @SerializedName("round_id")
    val roundId: Int,
    @SerializedName("round_name")
    val roundName: String,
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("season_name")
    val seasonName: String,
    @SerializedName("site")
    val site: Site,
    @SerializedName("start_date_time")
    val startDateTime: String,
    @SerializedName("substitutions")
    val substitutions: List<Substitution>,
    @SerializedName("teams")
    val teams: List<Team>,
    @SerializedName("timetable_actions")
    val timetableActions: List<TimetableAction>,
    @SerializedName("tournament_handle")
    val tournamentHandle: String,
    @SerializedName("tournament_id")
    val tournamentId: Int,
    @SerializedName("tournament_name")
    val tournamentName: String,
    @SerializedName("var_decisions")
    val varDecisions: List<VarDecision>,
    @SerializedName("video_id")
    val videoId: Int
) : ActivityPayload
