/*
 * A Retrofit interface whose suspend functions return NetworkResponse, which carries either the
 * parsed body or a ServerError. LornevexService builds the implementation through getFlowApi.
 * Paths carry |clubId| and |locale| markers. PathParamInterceptor instances are created for those
 * two keys, along with their values.
 */
package de.lornevex.sdk.retrofit

import com.haroldadmin.cnradapter.NetworkResponse

import de.lornevex.sdk.model.ServerError
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.customfields.CustomField
import de.lornevex.sdk.model.file.File
import de.lornevex.sdk.model.matchfacts.MatchFacts
import de.lornevex.sdk.model.newsstream.NewsStream
import de.lornevex.sdk.model.notifications.FullPushRegistration
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.poll.SignedVote
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.Schedule
import de.lornevex.sdk.model.season.SeasonOfTournament

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API calls as suspend functions returning a [NetworkResponse].
 * The |clubId| and |locale| placeholders are filled in by interceptors.
 */
interface LornevexApiFlow {

    /**
     * This takes no parameters, so the club comes only from the |clubId| marker.
     */
    @GET("clubs/|clubId|/current_seasons/schedule?locale=|locale|")
    suspend fun getCurrentSeasonsSchedule(

    ): NetworkResponse<List<Match>, ServerError>

    /**
     * matchId is inserted into the path, while the club still comes from the marker.
     */
    @GET("clubs/|clubId|/matches/{matchId}/polls/questions?locale=|locale|")
    suspend fun getPollQuestions(
        @Path(value = "matchId") matchId: Int,
    ): NetworkResponse<List<Poll>, ServerError>

    @GET("clubs/|clubId|/files/{handle}?locale=|locale|")
    suspend fun getFile(
        @Path(value = "handle") handle: String,
    ): NetworkResponse<File, ServerError>

    /**
     * This is one of the tournament-scoped calls, which have no club marker, so only the locale is
     * filled in.
     */
    @GET("tournaments/{tournamentId}/seasons?locale=|locale|")
    suspend fun getSeasons(
        @Path(value = "tournamentId") tournamentId: Int,
    ): NetworkResponse<List<SeasonOfTournament>, ServerError>

    /**
     * The Kotlin defaults apply only to Kotlin callers. Passing nothing requests "current_season",
     * and a null roundId makes Retrofit leave out the round query parameter entirely.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/schedule?locale=|locale|")
    suspend fun getSchedule(
        @Path("tournamentId") tournamentId: Int,
        @Path("seasonId") seasonId: String = "current_season",
        @Query("round") roundId: Int? = null,
    ): NetworkResponse<Schedule, ServerError>

    @GET("matches/{matchId}/match_facts?locale=|locale|")
    suspend fun getMatchFacts(
        @Path("matchId") matchId: Int,
    ): NetworkResponse<MatchFacts, ServerError>

    @JvmSuppressWildcards
    @GET("clubs/|clubId|/matches/{matchId}/matchday/activities?locale=|locale|")
    suspend fun getMatchdayActivities(
        @Path("matchId") matchId: Int,
        @Query("limit") limit: Int?,
        @Query("until") until: String?,
        @Query("types[]") filter: List<String>?,
    ): NetworkResponse<List<Activity>, ServerError>

    /**
     * The body is serialized to JSON by the Gson converter. The registration object that the
     * server returns is parsed back.
     */
    @POST("notifications/devices?locale=|locale|")
    suspend fun postPushRegistration(
        @Body fullPushRegistration: FullPushRegistration,
    ): NetworkResponse<FullPushRegistration, ServerError>

    @GET("clubs/|clubId|/custom_fields?locale=|locale|")
    suspend fun getCustomFields(): NetworkResponse<List<CustomField>, ServerError>

    @GET("clubs/|clubId|/news_streams/{handle}?locale=|locale|")
    suspend fun getNewsStream(
        @Path("handle") handle: String
    ): NetworkResponse<NewsStream, ServerError>

    /**
     * questionId goes into the path and signedVote becomes the JSON body. The reply is the updated
     * Poll.
     */
    @POST("clubs/|clubId|/polls/questions/{questionId}/votes?locale=|locale|")
    suspend fun postPollVote(
        @Path("questionId") questionId: Int,
        @Body signedVote: SignedVote,
    ): NetworkResponse<Poll, ServerError>
}
