/*
 * Holds the same line-up fields as LineUpComplete plus an optional title and a
 * send_as_notification flag, and is only a MatchEventPayload, not an ActivityPayload.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.MatchEventPayload
import de.lornevex.sdk.model.match.Team

/**
 * Its teams list uses the Team type imported from the match model package, and title is the only
 * nullable property, so a null or absent title key leaves it null.
 */
data class LineUpCompleteComment(
    @SerializedName("title")
    val title: String?,
    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("teams")
    val teams: List<Team>,
    @SerializedName("home_club_id")
    val homeClubId: Int,
    @SerializedName("away_club_id")
    val awayClubId: Int,
    @SerializedName("home_team_id")
    val homeTeamId: Int,
    @SerializedName("away_team_id")
    val awayTeamId: Int
) : MatchEventPayload
