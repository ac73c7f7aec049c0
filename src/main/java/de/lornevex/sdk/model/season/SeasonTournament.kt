/*
 * Links a season to a team and a tournament as Gson maps it from JSON; since the properties are
 * private, code outside the class reaches them only through toString and equality.
 */
package de.lornevex.sdk.model.season

import com.google.gson.annotations.SerializedName

data class SeasonTournament(
    @SerializedName("id")
    private val seasonId: Int,
    @SerializedName("name")
    private val seasonName: String?,
    @SerializedName("team_id")
    private val teamId: Int,
    @SerializedName("tournament_handle")
    private val tournamentHandle: String,
    @SerializedName("tournament_id")
    private val tournamentId: Int,
    @SerializedName("tournament_name")
    private val tournamentName: String
)
