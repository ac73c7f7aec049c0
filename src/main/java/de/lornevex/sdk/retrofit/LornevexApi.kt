/*
 * Declares the Retrofit endpoints for news, streams, teams, polls, files, pages, matches,
 * activities, custom fields, push registration and the launch screen. Tokens wrapped in pipes,
 * such as |clubId| and |locale|, are plain URL text to Retrofit and match the placeholder format
 * that PathParamInterceptor replaces. Methods come in three styles: LiveData of ApiResponse,
 * suspend functions returning the parsed body, and a Call. The suspend ones throw on an
 * unsuccessful response instead of wrapping it.
 */
package de.lornevex.sdk.retrofit

import androidx.lifecycle.LiveData

import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.customfields.CustomField
import de.lornevex.sdk.model.file.File
import de.lornevex.sdk.model.launch.LaunchInfo
import de.lornevex.sdk.model.matchevents.MatchEvent
import de.lornevex.sdk.model.matchfacts.MatchFacts
import de.lornevex.sdk.model.news.News
import de.lornevex.sdk.model.newsstream.NewsStream
import de.lornevex.sdk.model.notifications.FullPushRegistration
import de.lornevex.sdk.model.pages.Page
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.poll.SignedVote
import de.lornevex.sdk.model.stream.Stream
import de.lornevex.sdk.model.team.Team

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LornevexApi {
    @GET("clubs/|clubId|/news/{newsId}")
    fun getNewsItem(@Path("newsId") newsId: Int): LiveData<ApiResponse<News?>>

    @GET("clubs/|clubId|/news_streams/{handle}")
    fun getNewsStream(@Path("handle") handle: String): LiveData<ApiResponse<NewsStream>>

    /**
     * Path parameters bind by name, so their order here need not match the URL. seasonId becomes
     * the literal "current_season" when a Kotlin caller omits it.
     */
    @GET("tournaments/{tournamentId}/seasons/{seasonId}/teams/{teamId}")
    fun getTeam(
        @Path("tournamentId") tournamentId: Int,
        @Path("teamId") teamId: Int,
        @Path("seasonId") seasonId: String = "current_season"
    ): LiveData<ApiResponse<Team>>

    @POST("clubs/|clubId|/polls/questions/{questionId}/votes")
    fun submitPollVote(@Path("questionId") questionId: Int, @Body vote: SignedVote): LiveData<ApiResponse<Poll?>>

    /**
     * With no paging arguments this asks for page 1 with a limit of 5.
     */
    @GET("clubs/|clubId|/streams/{handle}")
    suspend fun getStream(@Path("handle") handle: String, @Query("page") requestPage: Int = 1, @Query("limit") limit: Int = 5): List<Stream>

    /**
     * Same path as getNewsList. This one pages with page, while getNewsList caps the result with
     * limit.
     */
    @GET("clubs/|clubId|/news?locale=|locale|")
    suspend fun getNewsPage(@Query("page") page: Int): List<News>

    @GET("clubs/|clubId|/files/{handle}")
    fun getFile(@Path("handle") handle: String): LiveData<ApiResponse<File?>>

    @GET("clubs/|clubId|/news?locale=|locale|")
    fun getNewsList(@Query("limit") limit: Int): LiveData<ApiResponse<List<News>>>

    @GET("clubs/|clubId|/custom_fields")
    fun getCustomFields(): LiveData<ApiResponse<List<CustomField>>>

    /**
     * Sits under matches/ rather than clubs/|clubId|, so only the locale placeholder applies.
     */
    @GET("matches/{matchId}/match_facts?locale=|locale|")
    fun getMatchFacts(@Path("matchId") matchId: Int): LiveData<ApiResponse<MatchFacts?>>

    @GET("clubs/|clubId|/polls/questions/{questionId}")
    fun getPoll(@Path("questionId") questionId: Int): LiveData<ApiResponse<Poll?>>

    /**
     * Each element of sources becomes its own source[] parameter. A null list or a null until adds
     * no parameter.
     */
    @GET("clubs/|clubId|/activities?locale=|locale|")
    suspend fun getActivities(@Query("source[]") sources: List<String>?, @Query("until") until: String?): List<Activity>

    /**
     * Not scoped to a club; returns a Call that the caller must execute or enqueue.
     */
    @POST("notifications/devices")
    fun registerPushDevice(@Body registration: FullPushRegistration): Call<FullPushRegistration>

    @GET("clubs/|clubId|/pages/{handle}")
    fun getPage(@Path("handle") handle: String): LiveData<ApiResponse<Page?>>

    @GET("clubs/|clubId|/matches/{matchId}/match_events?locale=|locale|")
    fun getMatchEvents(@Path("matchId") matchId: Int): LiveData<ApiResponse<List<MatchEvent>>>

    @GET("clubs/|clubId|/matches/{matchId}/matchday/activities")
    fun getMatchdayActivities(@Path("matchId") matchId: Int, @Query("until") until: String?): LiveData<ApiResponse<List<Activity>>>

    @GET("clubs/|clubId|/launch_screen")
    suspend fun getLaunchInfo(): LaunchInfo
}
