/*
 * Carries a line-up with its teams and the home and away club and team ids, and can be used
 * wherever an ActivityPayload or a MatchEventPayload is expected because it implements both.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class LineUpComplete(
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
) : ActivityPayload, MatchEventPayload
