/*
 * Holds one substitution record that Gson decodes from JSON. Each @SerializedName binds a
 * snake_case key to a Kotlin property. The record ties a match, team and club together by numeric
 * id. It pairs the outgoing player with the replacing one, each with a position string.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Every property is a private var, so other code reaches the values only through the data class's
 * generated equals, hashCode and toString. The three minute counts are the only nullable fields.
 */
data class Substitution(
    @SerializedName("club_id")
    private var clubId: Int,
    @SerializedName("comment")
    private var comment: String,
    @SerializedName("id")
    private var id: Int,
    @SerializedName("injury_time_elapsed")
    private var injuryTimeElapsed: Int?,
    @SerializedName("match_id")
    private var matchId: Int,
    @SerializedName("minutes_elapsed")
    private var minutesElapsed: Int?,
    @SerializedName("original_player_id")
    private var originalPlayerId: Int,
    @SerializedName("original_player_position")
    private var originalPlayerPosition: String,
    @SerializedName("period")
    private var period: Int,
    @SerializedName("period_minutes_elapsed")
    private var periodMinutesElapsed: Int?,
    @SerializedName("replacing_player_id")
    private var replacingPlayerId: Int,
    @SerializedName("replacing_player_position")
    private var replacingPlayerPosition: String,
    @SerializedName("replacing_player_regular_position")
    private var replacingPlayerRegularPosition: String,
    @SerializedName("team_id")
    private var teamId: Int,
    @SerializedName("time")
    private var time: String
)
