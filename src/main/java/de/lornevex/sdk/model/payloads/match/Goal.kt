/*
 * Holds one goal in a match as Gson reads it from JSON, with snake_case keys bound to private
 * properties and the "outcome" key parsed into the nested GoalOutcome type.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.goal.GoalOutcome

/**
 * The scorer and assister are ids, not nested objects; as assistingPlayerId is a non-null Int, a
 * goal whose JSON lacks that key reads as 0 rather than null.
 */
data class Goal(
    @SerializedName( "assisting_player_id" ) private var assistingPlayerId: Int,
    @SerializedName( "club_id" ) private var clubId: Int,
    @SerializedName( "comment" ) private var comment: String,
    @SerializedName( "id" ) private var id: Int,
    @SerializedName( "injury_time_elapsed" ) private var injuryTimeElapsed: Int?,
    @SerializedName( "match_id" ) private var matchId: Int,
    @SerializedName( "minutes_elapsed" ) private var minutesElapsed: Int?,
    @SerializedName( "outcome" ) private var outcome: GoalOutcome,
    @SerializedName( "period" ) private var period: Int,
    @SerializedName( "period_minutes_elapsed" ) private var periodMinutesElapsed: Int?,
    @SerializedName( "player_id" ) private var playerId: Int,
    @SerializedName( "team_id" ) private var teamId: Int,
    @SerializedName( "time" ) private var time: String,
    @SerializedName( "type" ) private var type: String
)
