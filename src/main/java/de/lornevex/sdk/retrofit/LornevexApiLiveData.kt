/*
 * A Retrofit interface whose calls mostly return LiveData of ApiResponse through
 * LiveDataCallAdapterFactory. LornevexService builds it through getLiveDataApi. URLs use the same
 * |clubId| and |locale| markers as the Flow interface.
 */
package de.lornevex.sdk.retrofit

import androidx.lifecycle.LiveData

import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.launch.LaunchInfo
import de.lornevex.sdk.model.matchevents.MatchEvent
import de.lornevex.sdk.model.news.News
import de.lornevex.sdk.model.pages.Page
import de.lornevex.sdk.model.ranking.Ranking
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.Schedule
import de.lornevex.sdk.model.scorer.Scorers
import de.lornevex.sdk.model.team.Team
import de.lornevex.sdk.model.teamstats.TeamStats

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API calls returning [LiveData] of [ApiResponse].
 * The |clubId| and |locale| placeholders are filled in by interceptors.
 */
interface LornevexApiLiveData {

    @GET("clubs/|clubId|/pages/{handle}?locale=|locale|")
    fun getPage(
        @Path("handle") handle: String
    ): LiveData<ApiResponse<Page>>

    @GET("clubs/|clubId|/matches/{matchId}/match_events?locale=|locale|")
    fun getMatchEvents(
        @Path("matchId") matchId: Int
    ): LiveData<ApiResponse<List<MatchEvent>>>

    /**
     * This differs from the rest as a suspend function with a plain body type. Retrofit handles it
     * without the LiveData adapter and throws an exception on a failed call.
     */
    @GET("clubs/|clubId|/launch_screen?locale=|locale|")
    suspend fun getLaunchInfo(): LaunchInfo

    @GET("clubs/|clubId|/news/{newsId}?locale=|locale|")
    fun getNews(
        @Path("newsId") newsId: Int,
    ): LiveData<ApiResponse<News>>

    /**
     * Path parameters are matched by name, so their order here differs from the URL without
     * effect. Omitting seasonId from Kotlin gives "current_season".
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/teams/{teamId}?locale=|locale|")
    fun getTeam(
        @Path("tournamentId") tournamentId: Int,
        @Path("teamId") teamId: Int,
        @Path("seasonId") seasonId: String = "current_season",
    ): LiveData<ApiResponse<Team>>

    @GET("matches/{matchId}/team_stats?locale=|locale|")
    fun getTeamStats(
        @Path("matchId") matchId: Int,
    ): LiveData<ApiResponse<TeamStats>>

    /**
     * No defaults here, unlike getSchedule in LornevexApiFlow, so callers must pass seasonId
     * and roundId. A null roundId still omits the round parameter.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/schedule?locale=|locale|")
    fun getSchedule(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
        @Query("round") roundId: Int?,
    ): LiveData<ApiResponse<Schedule>>

    /**
     * This has no arguments and is scoped only by the club marker.
     */
    @GET("clubs/|clubId|/current_seasons/schedule?locale=|locale|")
    fun getCurrentSeasonsSchedule(): LiveData<ApiResponse<List<Match>>>

    /**
     * Both path values are required, and seasonId has no default here.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/scorer?locale=|locale|")
    fun getScorers(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String,
    ): LiveData<ApiResponse<Scorers>>

    /**
     * With the defaults, this requests the current season's standing without group_id or round,
     * because Retrofit omits null query values.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/standing?locale=|locale|")
    fun getRanking(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String = "current_season",
        @Query("group_id") groupId: Int? = null,
        @Query("round") roundId: Int? = null,
    ): LiveData<ApiResponse<Ranking>>
}
