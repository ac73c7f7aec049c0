/*
 * Match-event and activity payload for a completed team lineup, carrying the home and away club
 * and team ids. Its team field uses the imported match-package Team, which shadows the lineup Team
 * declared here.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.match.Team
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class TeamLineUpComplete(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("comment")
    private val comment: String,
    @SerializedName("team")
    private val team: Team,
    @SerializedName("home_club_id")
    private val homeClubId: Int,
    @SerializedName("away_club_id")
    private val awayClubId: Int,
    @SerializedName("home_team_id")
    private val homeTeamId: Int,
    @SerializedName("away_team_id")
    private val awayTeamId: Int
) : ActivityPayload, MatchEventPayload
