/*
 * Declares the backend HTTP API for Retrofit. Each method maps to one GET or POST on a relative
 * path; club, tournament, season and match ids fill path templates, and paging or cursor values go
 * out as query parameters. Retrofit turns an instance of this interface into Call objects, and
 * nothing is sent until a caller executes or enqueues one. Response bodies are converted into the
 * named model types, and the two POST methods serialize their body argument.
 */
package de.galvovio.core.network.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.model.CurrentSeasonsResponse;
import de.galvovio.core.network.model.CustomFields;
import de.galvovio.core.network.model.FairnessResponse;
import de.galvovio.core.network.model.FileListModelResponse;
import de.galvovio.core.network.model.FullClubInfoResponse;
import de.galvovio.core.network.model.GoalGettersResponse;
import de.galvovio.core.network.model.ImprintResponse;
import de.galvovio.core.network.model.MatchFactsResponse;
import de.galvovio.core.network.model.PageResponse;
import de.galvovio.core.network.model.PagesResponse;
import de.galvovio.core.network.model.PlacesResponse;
import de.galvovio.core.network.model.PlayerDetailSinglePageResponse;
import de.galvovio.core.network.model.PlayersPagesResponse;
import de.galvovio.core.network.model.ScorersResponse;
import de.galvovio.core.network.model.SeasonMatchesResponse;
import de.galvovio.core.network.model.SeasonResponse;
import de.galvovio.core.network.model.SplashScreenResponse;
import de.galvovio.core.network.model.SquadResponse;
import de.galvovio.core.network.model.TeamStatsResponse;
import de.galvovio.core.network.model.TournamentStandingsResponse;
import de.galvovio.core.network.model.VideoResponse;
import de.galvovio.core.network.model.events.MatchEventsResponse;
import de.galvovio.core.network.model.gcm.PushRegistrationBody;
import de.galvovio.core.network.model.news.NewsResponse;
import de.galvovio.core.network.model.news.SingleNewsResponse;
import de.galvovio.core.network.model.news.WhitelistedCategoriesResponse;
import de.galvovio.core.network.model.polls.PollsResponse;
import de.galvovio.core.network.model.polls.VoteRequest;
import de.galvovio.core.network.model.polls.VoteResponse;
import de.galvovio.core.network.model.stream.GalleryStreamResponse;
import de.galvovio.core.network.model.stream.StreamResponse;
import de.galvovio.core.network.model.stream.VideoStreamResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface for creating all service endpoints
 */
public interface ILornevexEndpoints {

    /**
     * Placeholder names are case-sensitive and must match the annotations exactly. Here the season
     * id is a string, unlike the int season ids of the goalgetter, fairness and scorer calls.
     */
    @GET("api/tournaments/{tournamentID}/seasons/{seasonID}/standing")
    Call<TournamentStandingsResponse> getStandings(
            @Path("tournamentID") @NonNull final Integer tournamentId,
            @Path("seasonID") @NonNull final String seasonId);

    /**
     * Fetches the schedule for all of the club's current seasons without needing tournament or
     * season ids.
     */
    @GET("api/clubs/{clubID}/current_seasons/schedule.json")
    Call<SeasonMatchesResponse> getSeasonMatches(
            @Path("clubID") @NonNull Integer clubId);

    /**
     * Each array element becomes its own category_ids[] query parameter, e.g. {3, 8} sends the key
     * twice with values 3 and 8; page and limit drive paging.
     */
    @GET("api/clubs/{clubID}/news.json")
    Call<NewsResponse> getNewsByCategories(
            @Path("clubID") @NonNull Integer clubId,
            @Query("page") @NonNull Integer pageCount,
            @Query("limit") @NonNull Integer limit,
            @Query("category_ids[]") @NonNull Integer[] categoryIds);

    /**
     * The .json suffix follows the id directly, e.g. club 7 requests api/clubs/7.json; Retrofit
     * rejects a null path value with IllegalArgumentException.
     */
    @GET("api/clubs/{clubID}.json")
    Call<FullClubInfoResponse> getClubInfo(@Path("clubID") @NonNull Integer clubId);

    @GET("api/clubs/{clubID}/whitelisted_categories")
    Call<WhitelistedCategoriesResponse> getWhitelistedCategories(
            @Path("clubID") @NonNull Integer clubId);

    /**
     * Fetches one page by its handle; getPlayerDetail fills the same pages segment with a numeric
     * id and no .json suffix.
     */
    @GET("api/clubs/{clubID}/pages/{handle}.json")
    Call<PageResponse> getPage(
            @Path("clubID") @NonNull Integer clubId,
            @Path("handle") @NonNull String handle);

    /**
     * Same path as getGoalGettersForClub, which only adds a club_id filter.
     */
    @GET("api/tournaments/{tournamentId}/seasons/{seasonId}/goalgetter.json")
    Call<GoalGettersResponse> getGoalGetters(
            @Path("tournamentId") final int tournamentId,
            @Path("seasonId") final int seasonId
    );

    /**
     * The club id goes as a query parameter, while the match id is part of the path.
     */
    @GET("api/matches/{matchID}/match_facts.json")
    Call<MatchFactsResponse> getMatchFacts(
            @Path("matchID") @NonNull Integer matchId,
            @Query("club_id") @NonNull Integer clubId);

    /**
     * round is a primitive int, so it is always sent, including round=0.
     */
    @GET("api/tournaments/{tournamentID}/seasons/{seasonID}/schedule.json")
    Call<SeasonResponse> getSeasonSchedule(
            @Path("tournamentID") int tournamentId,
            @Path("seasonID") int seasonId,
            @Query("round") int round);

    /**
     * The placeholder here is named appClubId; the annotation and the template must keep matching
     * if either is renamed.
     */
    @GET("api/clubs/{appClubId}/current_seasons.json")
    Call<CurrentSeasonsResponse> getCurrentSeasons(
            @Path("appClubId") @NonNull Integer clubId);

    /**
     * Same path as getNewsByCategories, without the category filter.
     */
    @GET("api/clubs/{clubID}/news.json")
    Call<NewsResponse> getNews(
            @Path("clubID") @NonNull Integer clubId,
            @Query("page") @NonNull Integer pageCount,
            @Query("limit") @NonNull Integer limit);

    @GET("api/clubs/{clubId}/videos/{videoId}.json")
    Call<VideoResponse> getVideo(
            @Path("clubId") @NonNull Integer clubId,
            @Path("videoId") @NonNull Integer videoId);

    /**
     * The news id is a string, and this path has no .json suffix.
     */
    @GET("api/clubs/{clubID}/news/{newsId}")
    Call<SingleNewsResponse> getSingleNews(
            @Path("clubID") @NonNull Integer clubId,
            @Path("newsId") @NonNull String newsId);

    @GET("api/tournaments/{tournamentId}/seasons/{seasonId}/fairness.json")
    Call<FairnessResponse> getFairness(
            @Path("tournamentId") final int tournamentId,
            @Path("seasonId") final int seasonId
    );

    /**
     * Ids are primitive ints, so they cannot be passed as null.
     */
    @GET("api/clubs/{clubId}/matches/{matchId}/polls/questions")
    Call<PollsResponse> getPollQuestions(
            @Path("clubId") int clubId,
            @Path("matchId") int matchId
    );

    /**
     * until is a cursor string; the activity, video and gallery streams page the same way.
     */
    @GET("api/clubs/{clubId}/matches/{matchId}/matchday/galleries.json")
    Call<GalleryStreamResponse> getMatchGalleries(
            @Path("clubId") @NonNull Integer clubId,
            @Path("matchId") @NonNull Integer matchId,
            @Query("until") @NonNull String until);

    @GET("api/matches/{matchId}/team_stats.json")
    Call<TeamStatsResponse> getTeamStats(
            @Path("matchId") @NonNull Integer matchId);

    @GET("api/clubs/{clubID}/files.json")
    Call<FileListModelResponse> getFiles(
            @Path("clubID") @NonNull Integer clubId);

    @GET("api/clubs/{clubID}/custom_fields")
    Call<CustomFields> getCustomFields(
            @Path("clubID") @NonNull Integer clubId);

    /**
     * Same path as getScorers, with an added club_id query filter.
     */
    @GET("api/tournaments/{tournamentId}/seasons/{seasonId}/scorer.json")
    Call<ScorersResponse> getScorersForClub(
            @Path("tournamentId") final int tournamentId,
            @Path("seasonId") final int seasonId,
            @Query("club_id") int clubId
    );

    /**
     * Same path as getPages and getPlayerPages; each parses the same response into a different
     * model.
     */
    @GET("api/clubs/{clubID}/pages.json")
    Call<ImprintResponse> getImprint(
            @Path("clubID") @NonNull Integer clubId);

    /**
     * The response body is converted into an untyped Object, so callers get no model for it.
     */
    @POST("api/notifications/devices.json")
    Call<Object> registerPushDevice(@Body @NonNull PushRegistrationBody body);

    /**
     * Loads a club file by handle and reads it as the splash screen model.
     */
    @GET("api/clubs/{clubID}/files/{handle}.json")
    Call<SplashScreenResponse> getSplashScreen(
            @Path("clubID") @NonNull Integer clubId,
            @Path("handle") @NonNull String handle
    );

    /**
     * Takes three path ids; the season id is a string here.
     */
    @GET("api/tournaments/{tournamentId}/seasons/{seasonId}/teams/{teamId}.json")
    Call<SquadResponse> getSquad(
            @Path("tournamentId") @NonNull Integer tournamentId,
            @Path("seasonId") @NonNull String seasonId,
            @Path("teamId") @NonNull Integer teamId);

    @GET("api/clubs/{clubID}/pages/{playerID}")
    Call<PlayerDetailSinglePageResponse> getPlayerDetail(
            @Path("clubID") @NonNull Integer clubId,
            @Path("playerID") @NonNull Integer playerID);

    /**
     * Club-wide activity stream paged by an until cursor plus a limit instead of page numbers.
     */
    @GET("api/clubs/{clubID}/activities.json")
    Call<StreamResponse> getActivities(@Path("clubID") @NonNull Integer clubId,
                                       @Query("until") @NonNull String until,
                                       @Query("limit") @NonNull Integer limit);

    @GET("api/clubs/{clubId}/videos.json")
    Call<VideoStreamResponse> getVideoStream(
            @Path("clubId") @NonNull Integer clubId,
            @Query("until") @NonNull String until);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped, unlike the other relative paths.
     */
    @GET("/api/clubs/{clubID}/places.json")
    Call<PlacesResponse> getPlaces(
            @Path("clubID") @NonNull Integer clubId);

    /**
     * Retrofit omits a query parameter whose value is null, so a null audience leaves audience out
     * of the URL.
     */
    @GET("api/clubs/{clubID}/matches/{matchID}/matchday/activities.json")
    Call<StreamResponse> getMatchdayActivities(
            @Path("clubID") @NonNull Integer clubId,
            @Path("matchID") @NonNull Integer matchId,
            @Query("until") @NonNull String until,
            @Query("limit") @NonNull Integer limit,
            @Query("audience") @Nullable String audienceString);

    @GET("api/clubs/{clubID}/pages.json")
    Call<PagesResponse> getPages(
            @Path("clubID") @NonNull Integer clubId);

    @GET("api/clubs/{clubId}/matches/{matchId}/match_events.json")
    Call<MatchEventsResponse> getMatchEvents(
            @Path("clubId") @NonNull Integer clubId,
            @Path("matchId") @NonNull Integer matchId);

    @GET("api/tournaments/{tournamentId}/seasons/{seasonId}/goalgetter.json")
    Call<GoalGettersResponse> getGoalGettersForClub(
            @Path("tournamentId") final int tournamentId,
            @Path("seasonId") final int seasonId,
            @Query("club_id") int clubId
    );

    /**
     * Sends the vote as a JSON body through the Gson converter.
     */
    @POST("api/clubs/{clubId}/polls/questions/{pollId}/votes")
    Call<VoteResponse> submitVote(
            @Path("clubId") int clubId,
            @Path("pollId") int pollId,
            @Body @NonNull VoteRequest body
    );

    /**
     * The fixed networks query sits in the path template, and Retrofit appends page and limit
     * after it. For example, stream news, club 7, page 1 and limit 20 give
     * api/clubs/7/streams/news.json?networks=facebook,twitter,graph_instagram&page=1&limit=20. The
     * stream argument comes first even though it sits second in the path.
     */
    @GET("api/clubs/{clubID}/streams/{stream}.json?networks=facebook,twitter,graph_instagram")
    Call<StreamResponse> getStream(@Path("stream") @NonNull String stream,
                                   @Path("clubID") @NonNull Integer clubId,
                                   @Query("page") @NonNull Integer pageCount,
                                   @Query("limit") @NonNull Integer limit);

    /**
     * Same until cursor as getMatchGalleries, without a match id.
     */
    @GET("api/clubs/{clubId}/galleries.json")
    Call<GalleryStreamResponse> getGalleries(
            @Path("clubId") @NonNull Integer clubId,
            @Query("until") @NonNull String until);

    @GET("api/tournaments/{tournamentId}/seasons/{seasonId}/scorer.json")
    Call<ScorersResponse> getScorers(
            @Path("tournamentId") final int tournamentId,
            @Path("seasonId") final int seasonId);

    @GET("api/clubs/{clubID}/pages.json")
    Call<PlayersPagesResponse> getPlayerPages(
            @Path("clubID") @NonNull Integer clubId);

}
