/*
 * Provides squad lists by wrapping Lornevex team requests in NetworkBoundResourceLornevexLiveData
 * subclasses. Each subclass supplies createCall for the request and processResponse, which turns
 * the returned Team into SquadPlayer entries through TeamConverter. getSquad builds a one-off
 * object and returns its asLiveData() at once. GetSquadOfCurrentSeason is a reusable class whose
 * ids are set as properties.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData

import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.model.lineup.SquadPlayer
import de.valvator.android.data.repositories.converters.TeamConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.team.Team

object SquadRepository {

    fun getSquad(
        teamId: Int,
        tournamentId: Int,
        seasonId: Int
    ) = object: NetworkBoundResourceLornevexLiveData<List<SquadPlayer>, Team>() {

        override fun createCall(): LiveData<ApiResponse<Team>> {
            // The ids are captured from getSquad's arguments, and the season id is passed along
            // with them.
            return Lornevex.getTeamSquad(tournamentId, teamId, seasonId)
        }

        override fun processResponse(item: Team): List<SquadPlayer> {
            return TeamConverter.toSquadPlayers(item)
        }
    }.asLiveData()

    /**
     * Unlike getSquad, this does not call load(). createCall reads tournamentId and teamId when
     * it runs, so set both first, since they default to 0.
     */
    class GetSquadOfCurrentSeason: NetworkBoundResourceLornevexLiveData<List<SquadPlayer>, Team>() {

        var tournamentId: Int = 0

        var teamId: Int = 0

        override fun createCall(): LiveData<ApiResponse<Team>> {
            // No season id is passed here; getTeam receives only the tournament and team ids.
            return Lornevex.getTeam(tournamentId, teamId)
        }

        override fun processResponse(item: Team): List<SquadPlayer> {
            return TeamConverter.toSquadPlayers(item)
        }
    }
}
