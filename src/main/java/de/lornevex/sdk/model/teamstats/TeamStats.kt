/*
 * Root object that Gson parses, holding the match, season and tournament ids and the teams list
 * through which each Team, Player and Stats is reached.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

data class TeamStats(
    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("teams")
    val teams: List<Team>,
    @SerializedName("tournament_id")
    val tournamentId: Int
)
