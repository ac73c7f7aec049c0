/*
 * Wraps a Retrofit endpoint service into asynchronous request methods for one club; most public
 * methods enqueue a call and answer through a caller-supplied callback instead of returning a
 * value. Simple lookups go through DefaultNetworkFetch, which unwraps the response's data field
 * and turns a missing body or missing data into a failure. The other methods use their own
 * Callback to default missing arrays, reshape items into StreamItemModel, or chain a second
 * request. Paged news and stream calls share alignPaging to turn an item offset into a page number
 * and size, while the "after" stream calls use the last item's publish time as a cursor.
 */
package de.galvovio.core.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.internal.ApiFactory;
import de.galvovio.core.network.internal.ILornevexEndpoints;
import de.galvovio.core.network.model.CurrentSeasonsResponse;
import de.galvovio.core.network.model.CustomField;
import de.galvovio.core.network.model.CustomFields;
import de.galvovio.core.network.model.FairnessResponse;
import de.galvovio.core.network.model.FairnessTeam;
import de.galvovio.core.network.model.FileListModelResponse;
import de.galvovio.core.network.model.FullClubInfo;
import de.galvovio.core.network.model.FullClubInfoResponse;
import de.galvovio.core.network.model.GoalGetterPlayer;
import de.galvovio.core.network.model.GoalGettersResponse;
import de.galvovio.core.network.model.ImageFile;
import de.galvovio.core.network.model.ImprintResponse;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.network.model.MatchDayMatches;
import de.galvovio.core.network.model.MatchFactsResponse;
import de.galvovio.core.network.model.PageResponse;
import de.galvovio.core.network.model.PagesResponse;
import de.galvovio.core.network.model.PlacesResponse;
import de.galvovio.core.network.model.PlayerDetailSinglePageResponse;
import de.galvovio.core.network.model.PlayerPageDetails;
import de.galvovio.core.network.model.PlayersPagesResponse;
import de.galvovio.core.network.model.ScorerPlayer;
import de.galvovio.core.network.model.ScorersResponse;
import de.galvovio.core.network.model.Season;
import de.galvovio.core.network.model.SeasonMatchesResponse;
import de.galvovio.core.network.model.SeasonResponse;
import de.galvovio.core.network.model.SplashScreenResponse;
import de.galvovio.core.network.model.SquadResponse;
import de.galvovio.core.network.model.StatsTeam;
import de.galvovio.core.network.model.TeamStatsResponse;
import de.galvovio.core.network.model.Tournament;
import de.galvovio.core.network.model.TournamentStandingsResponse;
import de.galvovio.core.network.model.Video;
import de.galvovio.core.network.model.VideoResponse;
import de.galvovio.core.network.model.events.MatchEventsResponse;
import de.galvovio.core.network.model.gcm.PushRegistrationBody;
import de.galvovio.core.network.model.news.NewsItemModel;
import de.galvovio.core.network.model.news.NewsResponse;
import de.galvovio.core.network.model.news.SingleNewsResponse;
import de.galvovio.core.network.model.news.WhitelistedCategoriesResponse;
import de.galvovio.core.network.model.news.WhitelistedCategory;
import de.galvovio.core.network.model.polls.PollSource;
import de.galvovio.core.network.model.polls.PollsResponse;
import de.galvovio.core.network.model.polls.VoteRequest;
import de.galvovio.core.network.model.polls.VoteResponse;
import de.galvovio.core.network.model.stream.GalleryStreamResponse;
import de.galvovio.core.network.model.stream.StreamItemGallerySource;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.network.model.stream.StreamItemVideoSource;
import de.galvovio.core.network.model.stream.StreamResponse;
import de.galvovio.core.network.model.stream.VideoStreamResponse;
import de.galvovio.core.util.L;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Network {

    /**
     * Retrofit service built by ApiFactory from both configurations; every request in this class
     * is created through it.
     */
    private final ILornevexEndpoints endpoints;

    @NonNull
    private final INetworkConfiguration networkConfiguration;
    @NonNull
    private final IClubConfiguration clubConfiguration;
    /**
     * Cached copy of the club id, sent by most requests; getCurrentSeasons, getSquadForTournaments
     * and getCurrentSquad instead read the id from clubConfiguration each time they run.
     */
    private final Integer clubId;
    private final String clubToken;

    /**
     * Builds the endpoint service once per instance and caches the club id and stream handle;
     * nothing is fetched until a request method is called.
     */
    public Network(@NonNull INetworkConfiguration networkConfig, @NonNull IClubConfiguration clubConfig) {
        networkConfiguration = networkConfig;
        clubConfiguration = clubConfig;
        endpoints = ApiFactory.createService(networkConfig, clubConfig, ILornevexEndpoints.class);
        clubId = clubConfig.getClubId();
        // clubToken holds the club's social stream handle. getClubStream sends it as the stream
        // token.
        clubToken = clubConfig.getSocialStreamHandle();
    }

    /**
     * Wraps each news item in a NEWS-typed StreamItemModel with the same id and publish time,
     * keeping the input's order and length, so news pages share the stream item type used by the
     * stream calls. models and each of its elements must be non-null, since every one is
     * dereferenced. Used by getNewsPage and getFilteredNewsPage.
     */
    private StreamItemModel[] toStreamItems(NewsItemModel[] models) {
        StreamItemModel[] toReturn = new StreamItemModel[models.length];
        for (int i = 0; i < models.length; i++) {
            StreamItemModel model = new StreamItemModel(StreamItemModel.StreamItemType.NEWS);
            NewsItemModel payload = models[i];
            model.setPublishedAt(payload.getPublishedAt());
            model.setId(payload.getId());
            model.setNewsPayload(payload);
            toReturn[i] = model;
        }
        return toReturn;
    }

    /**
     * Shared by getClubStream and getTokenStream: requests one page of the stream for the given
     * token, with page and pageSize already aligned by alignPaging. The offset argument is not
     * sent to the server; it is only echoed back to the callback alongside pageSize.
     */
    private void loadStreamPage(
            @NonNull String clubToken,
            int page,
            int pageSize,
            int offset,
            @NonNull final IPageableListRequestCallback<StreamItemModel[]> callback
    ) {
        // The page number is 1-based, as alignPaging produces it.
        Call<StreamResponse> newsCall = endpoints.getStream(clubToken, clubId, page, pageSize);

        newsCall.enqueue(new Callback<StreamResponse>() {
            @Override
            public void onFailure(@NonNull Call<StreamResponse> call, @NonNull Throwable t) {
                // A failure reports the same offset and size that a success for this page would
                // report.
                callback.onFailure(offset, pageSize, t);
            }

            @Override
            public void onResponse(@NonNull Call<StreamResponse> call, @NonNull Response<StreamResponse> response) {
                StreamResponse body = response.body();
                // Retrofit gives a null body for a non-2xx HTTP status as well as for an empty
                // body, so server error statuses also end here as a failure rather than in
                // onFailure.
                if (body == null) {
                    L.warn(this, "Got an empty news response. Malformed input parameters? Wrong token?");
                    callback.onFailure(offset, pageSize, new RuntimeException("Malformed?"));
                    return;
                }
                // A response without a data array is delivered as a zero-length page, not as a
                // failure.
                StreamItemModel[] posts = body.data;
                if (posts == null)
                    posts = new StreamItemModel[0];
                callback.onResponse(posts, offset, pageSize);
            }
        });
    }

    /**
     * Converts an item offset into a 1-based page number and a page size, returned as [page,
     * pageSize], such that the page contains offset and at least one index after it. Callers
     * derive the page's first index as (page - 1) * pageSize, which can be lower than offset, so a
     * returned page may include items before offset. A pageSize of 0 throws ArithmeticException
     * from the division.
     */
    private int[] alignPaging(
            int offset,
            int pageSize
    ) {
        int page = offset / pageSize;   // int division 5 / 3 = 1
        page = page + 1;                // add 1 because of indexing

        // page * pageSize - 1 is the last zero-based index on the page and is never below offset;
        // equality means offset is that last index, so the page size grows by one and the
        // alignment is repeated. Example: offset 5, pageSize 3 gives page 2 ending at index 5, so
        // it retries with 4 and returns [2, 4], covering indices 4 to 7. The recursion ends at the
        // latest once pageSize exceeds offset + 1, where page 1 already ends past offset.
        if (page * pageSize - 1 <= offset) {
            L.debug(this, "Bad paging alignment. Recurse");
            return alignPaging(offset, pageSize + 1);    // increase the page size
        }
        return new int[]{page, pageSize};
    }

    /**
     * As with every DefaultNetworkFetch user, the callback gets the response's data field, and a
     * transport error, a null body or null data becomes onFailure.
     */
    public void getPlaces(final @NonNull IRequestCallback<PlacesResponse.Place[]> callback) {
        new DefaultNetworkFetch<PlacesResponse.Place[], PlacesResponse>() {
            @Override
            Call<PlacesResponse> createCall() {
                return endpoints.getPlaces(clubId);
            }
        }.fetch(callback);
    }

    /**
     * Detail page of one player of this club, unwrapped by DefaultNetworkFetch.
     */
    public void getPlayerDetails(final int playerId, final @NonNull IRequestCallback<PlayerPageDetails> callback) {
        new DefaultNetworkFetch<PlayerPageDetails, PlayerDetailSinglePageResponse>() {
            @Override
            Call<PlayerDetailSinglePageResponse> createCall() {
                return endpoints.getPlayerDetail(clubId, playerId);
            }
        }.fetch(callback);
    }

    /**
     * Poll questions for one match of this club.
     */
    public void getPolls(final int matchId, final @NonNull IRequestCallback<List<PollSource>> callback) {
        new DefaultNetworkFetch<List<PollSource>, PollsResponse>() {
            @Override
            Call<PollsResponse> createCall() {
                return endpoints.getPollQuestions(clubId, matchId);
            }
        }.fetch(callback);
    }

    /**
     * Scorer list for a tournament season; no club id is sent with this request.
     */
    public void getScorers(final int tournamentId, final int seasonId, final @NonNull IRequestCallback<ScorerPlayer[]> callback) {
        new DefaultNetworkFetch<ScorerPlayer[], ScorersResponse>() {
            @Override
            Call<ScorersResponse> createCall() {
                return endpoints.getScorers(tournamentId, seasonId);
            }
        }.fetch(callback);
    }

    /**
     * Same result type as getScorers, but fetched through getScorersForClub with a club id.
     */
    public void getScorersByRound(final int tournamentId, final int seasonId, final int clubId, final @NonNull IRequestCallback<ScorerPlayer[]> callback) {
        new DefaultNetworkFetch<ScorerPlayer[], ScorersResponse>() {
            @Override
            Call<ScorersResponse> createCall() {
                // clubId here is the method parameter, which shadows the field, so the caller
                // chooses the club rather than this Network's configured one.
                return endpoints.getScorersForClub(tournamentId, seasonId, clubId);
            }
        }.fetch(callback);
    }

    /**
     * Only a missing body counts as failure here; a body whose data is null is passed to
     * onResponse as null, unlike DefaultNetworkFetch. The news id is sent as a string along with
     * this club's id.
     */
    public void getNewsItem(String newsId, final IRequestCallback<NewsItemModel> requestCallback) {
        endpoints.getSingleNews(clubId, newsId).enqueue(new Callback<SingleNewsResponse>() {
            @Override
            public void onFailure(@NonNull Call<SingleNewsResponse> call, @NonNull Throwable t) {
                requestCallback.onFailure(t);
            }

            @Override
            @SuppressWarnings("ConstantConditions")
            public void onResponse(@NonNull Call<SingleNewsResponse> call, @NonNull Response<SingleNewsResponse> response) {
                SingleNewsResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty response of a single news item. Malformed input parameters? Wrong token?");
                    requestCallback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                requestCallback.onResponse(body.getData());
            }
        });
    }

    /**
     * Loads one content page identified by slug; the callback comes first in the parameter list,
     * the reverse of most methods here.
     */
    public void getPages(@NonNull final IRequestCallback<PagesResponse.Data> pageRequestCallback, @NonNull final String slug) {
        new DefaultNetworkFetch<PagesResponse.Data, PageResponse>() {
            @Override
            Call<PageResponse> createCall() {
                return endpoints.getPage(clubId, slug);
            }
        }.fetch(pageRequestCallback);
    }

    /**
     * Aligns offset and pageSize, then fetches that page of the club's own stream; the callback
     * receives the aligned page start and size, not the requested ones. Example: offset 5,
     * pageSize 3 requests page 2 of size 4 and reports offset 4, size 4.
     */
    public void getClubStream(int offset, int pageSize, @NonNull final IPageableListRequestCallback<StreamItemModel[]> callback) {
        int[] page = alignPaging(offset, pageSize);
        loadStreamPage(clubToken, page[0], page[1], (page[0] - 1) * page[1], callback);
    }

    /**
     * Same paging as getClubStream, but for a caller-supplied stream token instead of the
     * configured stream handle.
     */
    public void getTokenStream(@NonNull String token, int offset, int pageSize, @NonNull final IPageableListRequestCallback<StreamItemModel[]> callback) {
        int[] page = alignPaging(offset, pageSize);
        loadStreamPage(token, page[0], page[1], (page[0] - 1) * page[1], callback);
    }

    /**
     * Fetches the squad of a team in a tournament stage and delivers any non-null body whole. The
     * stage string is passed through unchanged; the callers in this class pass "current_season".
     * getSquadForTournaments and getCurrentSquad chain into this method, so their callbacks
     * receive its result or failure.
     */
    public void getSquad(final int teamId, final int tournamentId, final @NonNull String stage, final @NonNull IRequestCallback<SquadResponse> requestCallback) {
        endpoints.getSquad(tournamentId, stage, teamId).enqueue(new Callback<SquadResponse>() {
            @Override
            public void onFailure(@NonNull Call<SquadResponse> call, @NonNull Throwable t) {
                // Transport failures are logged and then forwarded unchanged.
                L.error("SquadResponse on onFailure" + t.getLocalizedMessage());
                requestCallback.onFailure(t);
            }
            @Override
            public void onResponse(@NonNull Call<SquadResponse> call, @NonNull Response<SquadResponse> response) {
                SquadResponse body = response.body();
                if(body != null) {

                    requestCallback.onResponse(body);
                } else {
                    requestCallback.onFailure(new RuntimeException("Malformed response?"));
                }
            }
        });
    }

    /**
     * Two-step request: first loads the club's current seasons, then asks for the squad of the
     * first tournament in tournamentIds that the seasons response both lists and maps to a team
     * id. The array order therefore acts as a priority order, and at most one squad request is
     * made. An empty array, or no tournament that matches, ends in onFailure with the ids listed.
     */
    public void getSquadForTournaments(final int[] tournamentIds, final @NonNull IRequestCallback<SquadResponse> requestCallback) {
        endpoints.getCurrentSeasons(clubConfiguration.getClubId()).enqueue(new Callback<CurrentSeasonsResponse>() {
            @Override
            public void onFailure(@NonNull Call<CurrentSeasonsResponse> call, @NonNull Throwable t) {
                requestCallback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<CurrentSeasonsResponse> call, @NonNull Response<CurrentSeasonsResponse> response) {
                L.log("Current seasons on onResponse " + response.body());
                CurrentSeasonsResponse body = response.body();
                if(body != null) {
                    // The return after getSquad stops the loop, so later tournaments are not
                    // queried and the failure below runs only when nothing matched. Example: ids
                    // [7, 9] where only 9 has a team id yields the squad for 9.
                    for (int tournamentId : tournamentIds) {
                        Integer teamId = body.getTeamIdForTournament(tournamentId);
                        if(body.hasTournament(tournamentId) && teamId != null) {
                            getSquad(teamId, tournamentId, "current_season", requestCallback);
                            return;
                        }
                    }
                    requestCallback.onFailure(new RuntimeException("No squad for tournament found: " + Arrays.toString(tournamentIds)));
                } else {
                    requestCallback.onFailure(new RuntimeException("Malformed response?"));
                }
            }
        });
    }

    /**
     * Standings of one tournament, always for the "current_season" stage rather than a season
     * passed in.
     */
    public void getTournamentStandings(final int tournamentId, final @NonNull IRequestCallback<TournamentStandingsResponse.TournamentStandingsModel> callback) {
        new DefaultNetworkFetch<TournamentStandingsResponse.TournamentStandingsModel, TournamentStandingsResponse>() {
            @Override
            Call<TournamentStandingsResponse> createCall() {
                return endpoints.getStandings(tournamentId, "current_season");
            }
        }.fetch(callback);
    }

    /**
     * The super calls let CustomResponseCallback log the failure or the HTTP status before the
     * result is handled. A missing body and a body without a video both count as failure, so
     * onResponse never receives null.
     */
    public void getVideo(final @NonNull Integer id, final @NonNull IRequestCallback<Video> callback) {
        endpoints.getVideo(clubId, id).enqueue(new CustomResponseCallback<VideoResponse>() {
            @Override
            public void onFailure(@NonNull Call<VideoResponse> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<VideoResponse> call, @NonNull Response<VideoResponse> response) {
                super.onResponse(call, response);
                VideoResponse body = response.body();
                if (body == null || body.getVideo() == null) {
                    L.warn(this, "Got an empty video response. Malformed input parameters? Wrong token?");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                callback.onResponse(body.getVideo());
            }
        });
    }

    /**
     * this always only tries to load the NEXT n items
     *
     * @param currentLastItem current last stream item use as a marker
     * @param callback        network callback
     */
    public void getVideoStreamAfter(@Nullable final StreamItemModel currentLastItem, final @NonNull IExpandableListRequestCallback<StreamItemModel, StreamItemModel[]> callback) {
        // Cursor for the request: the last item's publish time, or the current time when there is
        // no last item or it has no publish time, so the first call starts from now. It is sent as
        // the DateTime's string form, which for Joda-Time is ISO 8601.
        DateTime now = DateTime.now();
        AbstractDateTime offset = now;
        if (currentLastItem != null && currentLastItem.getPublishedAt() != null) {
            offset = currentLastItem.getPublishedAt();
        }

        endpoints.getVideoStream(clubId, offset.toString()).enqueue(new CustomResponseCallback<VideoStreamResponse>() {
            @Override
            public void onFailure(@NonNull Call<VideoStreamResponse> call, @NonNull Throwable t) {
                // No page size is requested here, so failures report a size of 0 and success
                // reports the number of items received. Only onResponse calls super, so failures
                // are not logged by the base callback.
                callback.onFailure(currentLastItem, 0, t);
            }

            @Override
            public void onResponse(@NonNull Call<VideoStreamResponse> call, @NonNull Response<VideoStreamResponse> response) {
                super.onResponse(call, response);
                VideoStreamResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty video response. Malformed input parameters? Wrong token?");
                    callback.onFailure(currentLastItem, 0, new RuntimeException("Malformed?"));
                    return;
                }
                // Each video source becomes a VIDEO-typed StreamItemModel carrying its id and
                // publish time, so the last one can serve as the cursor of the next call. A null
                // array is a failure, while an empty array succeeds with zero items.
                StreamItemVideoSource[] videoStreamItems = body.getData();
                if (videoStreamItems == null) {
                    callback.onFailure(currentLastItem, 0, new Throwable("No Video Payload received"));
                    return;
                } else {
                    StreamItemModel[] streamItemModels = new StreamItemModel[videoStreamItems.length];
                    for (int i = 0; i < videoStreamItems.length; i++) {
                        StreamItemModel model = new StreamItemModel(StreamItemModel.StreamItemType.VIDEO);
                        StreamItemVideoSource streamItemPayload = videoStreamItems[i];
                        model.setPublishedAt(streamItemPayload.getPublishedAt());
                        model.setId(streamItemPayload.getId());
                        model.setVideoPayload(streamItemPayload);
                        streamItemModels[i] = model;
                    }
                    callback.onResponse(streamItemModels, currentLastItem, streamItemModels.length);
                }
            }
        });
    }


    /**
     * Delivers the body's data as it is, which may be null; only a missing body becomes a failure.
     */
    public void getWhitelistedCategories(IRequestCallback<List<WhitelistedCategory>> callback) {
        endpoints.getWhitelistedCategories(clubId).enqueue(new Callback<WhitelistedCategoriesResponse>() {
            @Override
            public void onFailure(@NonNull Call<WhitelistedCategoriesResponse> call, @NonNull Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<WhitelistedCategoriesResponse> call, @NonNull Response<WhitelistedCategoriesResponse> response) {
                WhitelistedCategoriesResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty response of whitelisted categories. Malformed input parameters? Wrong token?");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                callback.onResponse(body.getData());
            }
        });
    }


    /**
     * Club id read from the club configuration at construction.
     */
    public Integer getClubId() {
        return clubId;
    }

    /**
     * Splash image for the given orientation string, which is passed through unchanged.
     */
    public void getSplashImage(@NonNull final IRequestCallback<ImageFile> callback, @NonNull final String orientation) {
        new DefaultNetworkFetch<ImageFile, SplashScreenResponse>() {
            @Override
            Call<SplashScreenResponse> createCall() {
                return endpoints.getSplashScreen(clubId, orientation);
            }
        }.fetch(callback);
    }

    /**
     * Registers a push token with the server. When tags is null the club configuration's topics
     * are used instead; if those are also null, null goes into the request body and nothing is
     * logged about tags.
     */
    public void registerForPushes2(@NonNull String registrationToken, @NonNull final IRequestStatusCallback statusCallback, @Nullable List<String> tags) {
        L.log("push registerForPushes()");
        if (tags == null) {
            tags = clubConfiguration.getTopics();
        }
        if (tags != null) {
            // Builds a log line only; each tag is followed by " , ", including the last one.
            StringBuilder sb = new StringBuilder();
            for (String t : tags) {
                sb.append(t).append(" , ");
            }
            L.info("Push registering for tags: " + sb.toString());
        }

        // The body carries the token, the network configuration's locale and the chosen tags; the
        // response body is only logged.
        endpoints.registerPushDevice(new PushRegistrationBody(registrationToken, networkConfiguration.getLocale(), tags)).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                statusCallback.onFailure(t);
                L.log("Push : registerForPushes() onFailure " + t);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                L.log("Push : registerForPushes() onResponse " + response + response.message() + " " + response.body());
                statusCallback.onResponse();
            }
        });
    }

    /**
     * Submits a vote on one poll question and delivers the poll from the response's data.
     */
    public void vote(final int questionId, final @NonNull VoteRequest voteRequest, final @NonNull IRequestCallback<PollSource> callback) {
        new DefaultNetworkFetch<PollSource, VoteResponse>() {
            @Override
            Call<VoteResponse> createCall() {
                return endpoints.submitVote(clubId, questionId, voteRequest);
            }
        }.fetch(callback);
    }

    /**
     * this always only tries to load the NEXT n items
     *
     * @param currentLastItem current last stream item use as a marker
     * @param callback        network callback
     */
    public void getNewsStreamAfter(final @Nullable StreamItemModel currentLastItem, final int pageSize, final @NonNull IExpandableListRequestCallback<StreamItemModel, StreamItemModel[]> callback) {
        // Same cursor rule as getVideoStreamAfter, the last item's publish time or now, but here
        // pageSize is also sent to limit the result.
        DateTime now = DateTime.now();
        AbstractDateTime offset = now;
        if (currentLastItem != null && currentLastItem.getPublishedAt() != null) {
            offset = currentLastItem.getPublishedAt();
        }
        endpoints.getActivities(clubId, offset.toString(), pageSize).enqueue(new Callback<StreamResponse>() {
            @Override
            public void onFailure(@NonNull Call<StreamResponse> call, @NonNull Throwable t) {
                callback.onFailure(currentLastItem, pageSize, t);
            }

            @Override
            public void onResponse(@NonNull Call<StreamResponse> call, @NonNull Response<StreamResponse> response) {
                StreamResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty news response. Malformed input parameters? Wrong token?");
                    callback.onFailure(currentLastItem, pageSize, new RuntimeException("Malformed?"));
                    return;
                }
                StreamItemModel[] posts = body.data;
                if (posts == null)
                    posts = new StreamItemModel[0];
                // The requested pageSize, not the number of posts received, is reported back; a
                // missing data array becomes an empty page.
                callback.onResponse(posts, currentLastItem, pageSize);
            }
        });
    }

    /**
     * Loads this club's season matches; missing data becomes an empty array, so callers get a
     * non-null array on success.
     */
    public void getMatches2(final @NonNull IRequestCallback<Match[]> callback) {
        endpoints.getSeasonMatches(clubId).enqueue(new Callback<SeasonMatchesResponse>() {
            @Override
            public void onFailure(@NonNull Call<SeasonMatchesResponse> call, @NonNull Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<SeasonMatchesResponse> call, @NonNull Response<SeasonMatchesResponse> response) {
                SeasonMatchesResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty schedule response. Malformed input parameters? Wrong token?");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                Match[] matchModels = body.getData();
                if (matchModels == null)
                    matchModels = new Match[0];
                callback.onResponse(matchModels);
            }
        });
    }

    /**
     * List of all content pages of the club.
     */
    public void getPageList(final @NonNull IRequestCallback<PagesResponse.Data[]> callback) {
        new DefaultNetworkFetch<PagesResponse.Data[], PagesResponse>() {
            @Override
            Call<PagesResponse> createCall() {
                return endpoints.getPages(clubId);
            }
        }.fetch(callback);
    }

    /**
     * Two-step squad load: gets the current seasons only for the default team id, then takes the
     * tournament from Data's current match day and calls getSquad. Unlike getSquadForTournaments,
     * the tournament does not come from the server response.
     */
    @Deprecated
    public void getCurrentSquad(final @NonNull IRequestCallback<SquadResponse> requestCallback) {
        endpoints.getCurrentSeasons(clubConfiguration.getClubId()).enqueue(new Callback<CurrentSeasonsResponse>() {
            @Override
            public void onFailure(@NonNull Call<CurrentSeasonsResponse> call, @NonNull Throwable t) {
                requestCallback.onFailure(t);
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(@NonNull Call<CurrentSeasonsResponse> call, @NonNull Response<CurrentSeasonsResponse> response) {
                CurrentSeasonsResponse body = response.body();
                if (body == null || body.getDefaultTeamId() == null) {
                    L.error("Current seasons on onFailure " + response.body());
                    requestCallback.onFailure(new RuntimeException("Did *not* get team id, can not load squad."));
                    return;
                }
                Integer teamId = body.getDefaultTeamId();
                if(teamId == null) {
                    requestCallback.onFailure(new RuntimeException("Did *not* get team id, can not load squad."));
                    return;
                }
                L.log("Current seasons on onResponse " + response.body());
                int tournamentId;
                // Data.getMatchDay() is dereferenced directly, so it must be non-null by the time
                // this response arrives.
                Tournament currentTournament = Data.getMatchDay().getTournament();
                // A tournament id of 0 is treated like a missing tournament and falls back to the
                // fixed id below.
                if(currentTournament != null && currentTournament.getId() != 0) {
                    tournamentId = currentTournament.getId();
                } else {
                    tournamentId = 34;  // fallback when no current tournament is known
                }
                getSquad(teamId, tournamentId, "current_season", requestCallback);
            }
        });
    }

    /**
     * Returns the whole current-seasons body; a missing body becomes a failure whose message
     * includes the response's string form.
     */
    public void getCurrentSeasons(final @NonNull IRequestCallback<CurrentSeasonsResponse> requestCallback) {
        endpoints.getCurrentSeasons(clubConfiguration.getClubId()).enqueue(new Callback<CurrentSeasonsResponse>() {
            @Override
            public void onFailure(@NonNull Call<CurrentSeasonsResponse> call, @NonNull Throwable t) {
                requestCallback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<CurrentSeasonsResponse> call, @NonNull Response<CurrentSeasonsResponse> response) {
                if(response.body() != null) {
                    requestCallback.onResponse(response.body());
                } else {
                    requestCallback.onFailure(new RuntimeException("No response. Malformed? " + response));
                }
            }
        });
    }

    /**
     * Custom fields configured for the club.
     */
    public void getCustomFields(final @NonNull IRequestCallback<CustomField[]> callback) {
        new DefaultNetworkFetch<CustomField[], CustomFields>() {
            @Override
            Call<CustomFields> createCall() {
                return endpoints.getCustomFields(clubId);
            }
        }.fetch(callback);
    }

    /**
     * Fairness table; note the argument order season then tournament, whereas getScorers and
     * getGoalGetters take tournament first.
     */
    public void getFairness(final int seasonId, final int tournamentId, final @NonNull IRequestCallback<FairnessTeam[]> callback) {
        new DefaultNetworkFetch<FairnessTeam[], FairnessResponse>() {
            @Override
            Call<FairnessResponse> createCall() {
                return endpoints.getFairness(seasonId, tournamentId);
            }
        }.fetch(callback);
    }

    /**
     * List of files published for the club.
     */
    public void getFileList(final @NonNull IRequestCallback<FileListModelResponse.FileListModelPayload[]> callback) {
        new DefaultNetworkFetch<FileListModelResponse.FileListModelPayload[], FileListModelResponse>() {
            @Override
            Call<FileListModelResponse> createCall() {
                return endpoints.getFiles(clubId);
            }
        }.fetch(callback);
    }

    /**
     * The clubId parameter shadows the field, so club info is loaded for whichever club the caller
     * passes.
     */
    public void getFullClubInfo(final int clubId, final @NonNull IRequestCallback<FullClubInfo> callback) {
        new DefaultNetworkFetch<FullClubInfo, FullClubInfoResponse>() {
            @Override
            Call<FullClubInfoResponse> createCall() {
                return endpoints.getClubInfo(clubId);
            }
        }.fetch(callback);
    }

    /**
     * Gallery counterpart of getVideoStreamAfter, with the same publish-time cursor and the same
     * sizes in callbacks: 0 on failure, the item count on success.
     */
    public void getGalleryStream(@Nullable final StreamItemModel currentLastItem, final @NonNull IExpandableListRequestCallback<StreamItemModel, StreamItemModel[]> callback) {
        DateTime now = DateTime.now();
        AbstractDateTime offset = now;
        if (currentLastItem != null && currentLastItem.getPublishedAt() != null) {
            offset = currentLastItem.getPublishedAt();
        }
        endpoints.getGalleries(clubId, offset.toString()).enqueue(new CustomResponseCallback<GalleryStreamResponse>() {
            @Override
            public void onFailure(@NonNull Call<GalleryStreamResponse> call, @NonNull Throwable t) {
                callback.onFailure(currentLastItem, 0, t);
            }

            @Override
            public void onResponse(@NonNull Call<GalleryStreamResponse> call, @NonNull Response<GalleryStreamResponse> response) {
                super.onResponse(call, response);
                GalleryStreamResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty video response. Malformed input parameters? Wrong token?");
                    callback.onFailure(currentLastItem, 0, new RuntimeException("Malformed?"));
                    return;
                }
                StreamItemGallerySource[] videoStreamItems = body.getStreamItems();
                if (videoStreamItems == null) {
                    callback.onFailure(currentLastItem, 0, new Throwable("No Video Payload received"));
                    return;
                } else {
                    StreamItemModel[] streamItemModels = new StreamItemModel[videoStreamItems.length];
                    for (int i = 0; i < videoStreamItems.length; i++) {
                        StreamItemModel model = new StreamItemModel(StreamItemModel.StreamItemType.GALLERY);
                        StreamItemGallerySource streamItemPayload = videoStreamItems[i];
                        model.setId(streamItemPayload.getId());
                        // Galleries use their creation time as publish time, so the next call's
                        // cursor is derived from createdAt.
                        model.setPublishedAt(streamItemPayload.getCreatedAt());
                        model.setGalleryPayload(streamItemPayload);
                        streamItemModels[i] = model;
                    }
                    callback.onResponse(streamItemModels, currentLastItem, streamItemModels.length);
                }
            }
        });
    }

    /**
     * Goal getters for a tournament season; no club id is sent.
     */
    public void getGoalGetters(final int tournamentId, final int seasonId, final @NonNull IRequestCallback<GoalGetterPlayer[]> callback) {
        new DefaultNetworkFetch<GoalGetterPlayer[], GoalGettersResponse>() {
            @Override
            Call<GoalGettersResponse> createCall() {
                return endpoints.getGoalGetters(tournamentId, seasonId);
            }
        }.fetch(callback);
    }

    /**
     * clubId is the parameter, shadowing the field, and selects the club sent to
     * getGoalGettersForClub.
     */
    public void getGoalGettersByRound(final int tournamentId, final int seasonId, final int clubId, final @NonNull IRequestCallback<GoalGetterPlayer[]> callback) {
        new DefaultNetworkFetch<GoalGetterPlayer[], GoalGettersResponse>() {
            @Override
            Call<GoalGettersResponse> createCall() {
                return endpoints.getGoalGettersForClub(tournamentId, seasonId, clubId);
            }
        }.fetch(callback);
    }

    /**
     * Imprint entries of the club.
     */
    public void getImprint(final @NonNull IRequestCallback<ImprintResponse.RealImprintResponse[]> callback) {
        new DefaultNetworkFetch<ImprintResponse.RealImprintResponse[], ImprintResponse>() {
            @Override
            Call<ImprintResponse> createCall() {
                return endpoints.getImprint(clubId);
            }
        }.fetch(callback);
    }

    /**
     * Match-specific stream page, optionally narrowed by contentType, which is passed on as given.
     * Unlike the other cursor methods it only checks that a last item exists: if that item has no
     * publish time, offset becomes null and an empty string is sent instead of the current time.
     */
    public void getFilteredStream(@NonNull final Integer matchId, @Nullable final StreamItemModel currentLastItem, final int pageSize, final @NonNull IExpandableListRequestCallback<StreamItemModel, StreamItemModel[]> callback, @Nullable final String contentType) {
        DateTime now = DateTime.now();
        AbstractDateTime offset = now;
        if (currentLastItem != null) {
            offset = currentLastItem.getPublishedAt();
        }
        endpoints.getMatchdayActivities(clubId, matchId, offset != null ? offset.toString() : "", pageSize, contentType).enqueue(new Callback<StreamResponse>() {
            @Override
            public void onFailure(@NonNull Call<StreamResponse> call, @NonNull Throwable t) {
                callback.onFailure(currentLastItem, pageSize, t);
            }

            @Override
            public void onResponse(@NonNull Call<StreamResponse> call, @NonNull Response<StreamResponse> response) {
                StreamResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty news response. Malformed input parameters? Wrong token?");
                    callback.onFailure(currentLastItem, pageSize, new RuntimeException("Malformed?"));
                    return;
                }
                StreamItemModel[] posts = body.data;
                if (posts == null)
                    posts = new StreamItemModel[0];
                // As in getNewsStreamAfter, missing data becomes an empty page and the requested
                // pageSize is reported back.
                callback.onResponse(posts, currentLastItem, pageSize);
            }
        });
    }

    /**
     * Gallery stream for one match. Items are typed GALLERY and ordered by creation time.
     */
    public void getGalleryStreamForId(final Integer matchId, @Nullable final StreamItemModel currentLastItem, final @NonNull IExpandableListRequestCallback<StreamItemModel, StreamItemModel[]> callback) {
        DateTime now = DateTime.now();
        AbstractDateTime offset = now;
        if (currentLastItem != null && currentLastItem.getPublishedAt() != null) {
            offset = currentLastItem.getPublishedAt();
        }
        // The request is scoped to matchId; cursor, item mapping and the 0-size failure reports
        // behave as in getGalleryStream.
        endpoints.getMatchGalleries(clubId, matchId, offset.toString()).enqueue(new CustomResponseCallback<GalleryStreamResponse>() {
            @Override
            public void onFailure(@NonNull Call<GalleryStreamResponse> call, @NonNull Throwable t) {
                callback.onFailure(currentLastItem, 0, t);
            }

            @Override
            public void onResponse(@NonNull Call<GalleryStreamResponse> call, @NonNull Response<GalleryStreamResponse> response) {
                super.onResponse(call, response);
                GalleryStreamResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty video response. Malformed input parameters? Wrong token?");
                    callback.onFailure(currentLastItem, 0, new RuntimeException("Malformed?"));
                    return;
                }
                StreamItemGallerySource[] galleryStreamItems = body.getStreamItems();
                if (galleryStreamItems == null) {
                    callback.onFailure(currentLastItem, 0, new Throwable("No Video Payload received"));
                    return;
                } else {
                    StreamItemModel[] streamItemModels = new StreamItemModel[galleryStreamItems.length];
                    for (int i = 0; i < galleryStreamItems.length; i++) {
                        StreamItemModel model = new StreamItemModel(StreamItemModel.StreamItemType.GALLERY);
                        StreamItemGallerySource streamItemPayload = galleryStreamItems[i];
                        model.setId(streamItemPayload.getId());
                        model.setPublishedAt(streamItemPayload.getCreatedAt());
                        model.setGalleryPayload(streamItemPayload);
                        streamItemModels[i] = model;
                    }
                    callback.onResponse(streamItemModels, currentLastItem, streamItemModels.length);
                }
            }
        });
    }

    /**
     * errorRecovery is forwarded unchanged to the endpoint and not interpreted here. Missing
     * events become an empty array; only a missing body is a failure.
     */
    public void getMatchEvents(Integer matchId, Integer errorRecovery, final @NonNull IRequestCallback<MatchEventsResponse.MatchEvent[]> callback) {
        endpoints.getMatchEvents(matchId, errorRecovery).enqueue(new Callback<MatchEventsResponse>() {
            @Override
            public void onFailure(@NonNull Call<MatchEventsResponse> call, @NonNull Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<MatchEventsResponse> call, @NonNull Response<MatchEventsResponse> response) {
                MatchEventsResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty news response. Malformed input parameters? Wrong token?");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                MatchEventsResponse.MatchEvent[] events = body.getEvents();
                if (events == null)
                    events = new MatchEventsResponse.MatchEvent[0];
                callback.onResponse(events);
            }
        });
    }

    /**
     * Match facts for one match, requested with this club's id; a missing body or missing data is
     * a failure.
     */
    public void getMatchFacts(int matchId, final @NonNull IRequestCallback<MatchFactsResponse.MatchFacts> callback) {
        endpoints.getMatchFacts(matchId, clubId).enqueue(new Callback<MatchFactsResponse>() {
            @Override
            public void onFailure(@NonNull Call<MatchFactsResponse> call, @NonNull Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<MatchFactsResponse> call, @NonNull Response<MatchFactsResponse> response) {
                MatchFactsResponse body = response.body();
                if (body == null || body.getData() == null) {
                    L.warn(this, "Got an empty match facts response. Malformed input parameters? Wrong token?");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                callback.onResponse(body.getData());
            }
        });
    }

    /**
     * Transport errors are wrapped in a RuntimeException before being passed on, while most other
     * methods forward the Throwable as it is.
     */
    public void getTeamStats(int matchId, @NonNull final IRequestCallback<StatsTeam[]> callback) {
        endpoints.getTeamStats(matchId).enqueue(new Callback<TeamStatsResponse>() {
            @Override
            public void onFailure(@NonNull Call<TeamStatsResponse> call, @NonNull Throwable t) {
                callback.onFailure(new RuntimeException(t));
            }

            @Override
            public void onResponse(@NonNull Call<TeamStatsResponse> call, @NonNull Response<TeamStatsResponse> response) {
                TeamStatsResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty team stats response. Malformed input parameters? Wrong token?");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                StatsTeam[] teams = body.getTeams();
                // Fewer than two teams is reported as malformed, so onResponse always receives at
                // least two entries.
                if (teams.length < 2) {
                    L.warn(this, "Got too few teams for team stats. Aborted.");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                callback.onResponse(teams);
            }
        });
    }

    /**
     * Loads the schedule for one round and delivers only the matches of the first round in the
     * first division of the returned season.
     */
    public void getMatchDay(int tournamentId, int seasonId, int roundId, final @NonNull IRequestCallback<MatchDayMatches> callback) {
        endpoints.getSeasonSchedule(tournamentId, seasonId, roundId).enqueue(new Callback<SeasonResponse>() {
            @Override
            public void onFailure(@NonNull Call<SeasonResponse> call, @NonNull Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<SeasonResponse> call, @NonNull Response<SeasonResponse> response) {
                SeasonResponse seasonResponse = response.body();
                Season season = null;
                if(seasonResponse != null) {
                    season = seasonResponse.getSeason();
                }
                // The check indexes the first division and its first round directly, so it expects
                // at least one of each; a null body, null season or null matches list becomes a
                // failure.
                if(season == null || season.getDivisions().get(0).getRounds().get(0).getMatches() == null) {
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                callback.onResponse(new MatchDayMatches(season.getDivisions().get(0).getRounds().get(0).getMatches()));
            }
        });
    }

    /**
     * this tries to load the n items BEYOND ${offset}
     *
     * @param offset   up until what item do data exists
     * @param pageSize number of items to load
     * @param callback network callback
     */
    public void getNewsPage(int offset, int pageSize, final @NonNull IPageableListRequestCallback<StreamItemModel[]> callback) {
        // size and finalOffset are the aligned page size and page start, and both go to every
        // callback. Example: offset 10, pageSize 10 needs no adjustment and gives page 2, size 10,
        // finalOffset 10.
        int[] page = alignPaging(offset, pageSize);
        final int size = page[1];
        final int finalOffset = (page[0] - 1) * page[1];
        endpoints.getNews(clubId, page[0], page[1]).enqueue(new CustomResponseCallback<NewsResponse>() {
            @Override
            public void onFailure(@NonNull Call<NewsResponse> call, @NonNull Throwable t) {
                callback.onFailure(finalOffset, size, t);
            }

            @Override
            public void onResponse(@NonNull Call<NewsResponse> call, @NonNull Response<NewsResponse> response) {
                super.onResponse(call, response);
                NewsResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty news response. Malformed input parameters? Wrong token?");
                    callback.onFailure(finalOffset, size, new RuntimeException("Malformed?"));
                    return;
                }
                NewsItemModel[] newsItems = body.getData();
                // A missing data array is a failure here, whereas the stream page methods treat it
                // as an empty page.
                if (newsItems == null) {
                    callback.onFailure(finalOffset, size, new Throwable("No News Payload received."));
                    return;
                } else {
                    StreamItemModel[] newsPayloads = toStreamItems(newsItems);
                    callback.onResponse(newsPayloads, finalOffset, size);
                }
            }
        });
    }

    /**
     * Same paging and result mapping as getNewsPage, with the filters array passed to
     * getNewsByCategories to restrict which news are returned.
     */
    public void getFilteredNewsPage(int offset, int pageSize, final @NonNull IPageableListRequestCallback<StreamItemModel[]> callback, Integer[] filters) {
        int[] page = alignPaging(offset, pageSize);
        final int size = page[1];
        final int finalOffset = (page[0] - 1) * page[1];
        endpoints.getNewsByCategories(clubId, page[0], page[1], filters).enqueue(new CustomResponseCallback<NewsResponse>() {
            @Override
            public void onFailure(@NonNull Call<NewsResponse> call, @NonNull Throwable t) {
                callback.onFailure(finalOffset, size, t);
            }

            @Override
            public void onResponse(@NonNull Call<NewsResponse> call, @NonNull Response<NewsResponse> response) {
                super.onResponse(call, response);
                NewsResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty news response. Malformed input parameters? Wrong token?");
                    callback.onFailure(finalOffset, size, new RuntimeException("Malformed?"));
                    return;
                }
                NewsItemModel[] newsItems = body.getData();
                if (newsItems == null) {
                    callback.onFailure(finalOffset, size, new Throwable("No News Payload received."));
                    return;
                } else {
                    StreamItemModel[] newsPayloads = toStreamItems(newsItems);
                    callback.onResponse(newsPayloads, finalOffset, size);
                }
            }
        });
    }

    /**
     * Delivers the whole players pages body; only a missing body is a failure.
     */
    public void getPlayersPages(final @NonNull IRequestCallback<PlayersPagesResponse> callback) {
        endpoints.getPlayerPages(clubId).enqueue(new retrofit2.Callback<PlayersPagesResponse>() {
            @Override
            public void onFailure(@NonNull Call<PlayersPagesResponse> call, @NonNull Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<PlayersPagesResponse> call, @NonNull Response<PlayersPagesResponse> response) {
                PlayersPagesResponse body = response.body();
                if (body == null) {
                    L.warn(this, "Got an empty Pages player details response. Malformed input parameters? Wrong token?");
                    callback.onFailure(new RuntimeException("Malformed?"));
                    return;
                }
                callback.onResponse(body);
            }
        });
    }

    /**
     * Template for requests whose response type exposes its payload through
     * IBackendResponse.getData: a subclass supplies createCall, and fetch enqueues it and hands
     * the payload to the callback. Each request method makes a fresh anonymous instance, so
     * createCall runs once per fetch.
     */
    private static abstract class DefaultNetworkFetch<DataType, ResponseType extends IBackendResponse<DataType>> {

        void fetch(final @NonNull IRequestCallback<DataType> callback) {
            createCall().enqueue(new Callback<ResponseType>() {
                @Override
                public void onFailure(@NonNull Call<ResponseType> call, @NonNull Throwable t) {
                    callback.onFailure(t);
                }

                @Override
                @SuppressWarnings("ConstantConditions")
                public void onResponse(@NonNull Call<ResponseType> call, @NonNull Response<ResponseType> response) {
                    ResponseType body = response.body();
                    // A null body, which Retrofit also gives for non-2xx statuses, and a null
                    // payload are both reported as failure with the response's string form, so
                    // onResponse never receives null.
                    if (body == null || body.getData() == null) {
                        callback.onFailure(new RuntimeException("Malformed response? " + response));
                        return;
                    }
                    callback.onResponse(body.getData());
                }
            });
        }

        /**
         * Called once by fetch; it must return a new, unexecuted Call, since a Retrofit Call can
         * be enqueued only once.
         */
        abstract Call<ResponseType> createCall();

    }



    /**
     * Base callback that only logs. Every subclass in this file calls super.onResponse before
     * handling the result; only getVideo also calls super.onFailure.
     */
    private static class CustomResponseCallback<T> implements Callback<T> {

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            L.log("Network: CustomResponseCallback onFailure(), request: " +  call.request() + " Error message: " + t.getMessage());
        }
        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // networkResponse is null when OkHttp answered without contacting the network, for
            // example from its cache, so the status code is logged only for responses that came
            // over the network. A 304 means the server confirmed the cached copy is still current.
            okhttp3.Response rawResponse = null;
            if(response.raw() != null) {
                rawResponse = response.raw().networkResponse();
            }
            if(rawResponse != null) {
                L.log("Network: onResponse() statusCode: " + rawResponse.code());
                if (rawResponse.code() == 304) {
                    L.log("Network: onResponse() 304 --> no need to update the data, data is still the same, request: " +  call.request());
                }
            }
        }
    }

}
