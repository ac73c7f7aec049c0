/*
 * Runs the SDK's calls end to end against LornevexStubServer, which serves a club folder read from
 * disk: Lornevex calls answer as LiveData of ApiResponse, LornevexFlow and the flow API of
 * LornevexService answer as suspend NetworkResponse, and the paging sources load pages from them.
 * Before each test Firebase is initialized and the SDK is pointed at the server's base URL, signed
 * with the server's secret and marked connected; after it the server is closed. The server records
 * request paths, registered devices and votes, so tests can check what the SDK sent. Two helpers
 * unwrap success bodies and fail the test with a cast error on any error answer.
 */
package de.lornevex.sdk

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponse
import de.lornevex.sdk.config.EndpointConfiguration
import de.lornevex.sdk.config.LogLevel
import de.lornevex.sdk.config.SdkConfiguration
import de.lornevex.sdk.config.SigningConfiguration
import de.lornevex.sdk.model.ApiErrorResponse
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.ApiSuccessResponse
import de.lornevex.sdk.model.news.NewsComponent
import de.lornevex.sdk.model.newsstream.targets.NewsStreamType
import de.lornevex.sdk.model.newsstream.targets.facebook.Facebook
import de.lornevex.sdk.model.notifications.SimplePushRegistration
import de.lornevex.sdk.model.payloads.ActivityType
import de.lornevex.sdk.model.payloads.ClubActivityFilter
import de.lornevex.sdk.model.payloads.card.Card
import de.lornevex.sdk.model.payloads.comment.Comment
import de.lornevex.sdk.model.payloads.goal.Goal
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.payloads.timetable.TimetableAction
import de.lornevex.sdk.model.payloads.twitter.User
import de.lornevex.sdk.model.schedule.Alignment
import de.lornevex.sdk.model.schedule.EventStatus
import de.lornevex.sdk.model.schedule.StartDateTimeQuality
import de.lornevex.sdk.model.team.PlayerPosition
import de.lornevex.sdk.paging.ClubActivitiesPagingSource
import de.lornevex.sdk.paging.NewsPagingSource
import de.lornevex.sdk.paging.StreamPagingSource
import de.lornevex.sdk.retrofit.LornevexService
import java.io.File
import java.net.ServerSocket
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.lornevex.LornevexStubServer

/**
 * The SDK's calls, through Lornevex, LornevexFlow and the paging source, against the stand-in backend serving the
 * sample club folder.
 */
@RunWith(RobolectricTestRunner::class)
class LornevexSdkTest {

    /**
     * The server checks vote signatures against this value and setUp signs with it too; a test
     * that puts another secret into signingConfig gets its votes refused.
     */
    private val secret = "sample-secret"
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server, and
     * the vote counts it holds start over: the accepted vote sees 11 votes, the refused one still
     * 10.
     */
    private val server = LornevexStubServer(File("stubs/stubserver/lornevex/sample-club"), votingSecret = secret)

    /** InvocationInterceptor reports each non-2xx answer to Crashlytics: Firebase starts as the app starts it. */
    private fun initFirebase(context: Application) {
        // no crash report leaves the test
        context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        FirebaseApp.initializeApp(context)
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        initFirebase(context)
        // English locale is the default for every request; only localeGoesIntoTheRequest changes
        // it with updateLocale.
        LornevexSdk.initialize(
            context, SdkConfiguration(context), EndpointConfiguration(server.baseUrl, 2),
            SigningConfiguration("device-1", secret), Locale.ENGLISH, LogLevel.NONE
        )
        // Connected, so calls go over the network; offlineAnswersComeFromTheCache switches this
        // off to get cached answers.
        LornevexSdk.setConnected(true)
        // Reapplies the current endpoint configuration;
        // networkFailureReachesTheCallerAsNetworkError uses the same call to point the SDK at a
        // closed port.
        LornevexSdk.updateEndpointConfig(LornevexSdk.endpointConfig)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Blocks until the LiveData delivers a non-null value: it observes forever, idles the main
     * looper every 5 ms so posted deliveries run, and throws an AssertionError after 10 s of
     * wall-clock time. A null value counts as no answer.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Removed before returning, so a later delivery cannot write into this call's local or
        // keep the observer attached across tests.
        removeObserver(observer)
        return value ?: throw AssertionError("no answer within 10 s")
    }

    /**
     * An ApiErrorResponse fails here with a ClassCastException, which marks the error answer in
     * the test's failure.
     */
    private fun <T> ApiResponse<T>.body(): T = (this as ApiSuccessResponse<T>).body

    /**
     * Same for NetworkResponse: a ServerError or NetworkError fails on the cast instead of giving
     * a body.
     */
    private fun <S : Any> NetworkResponse<S, *>.body(): S = (this as NetworkResponse.Success<S>).body

    @Test
    fun newsItemArrivesWithItsComponents() {
        // Component 0 decodes as a Text block and component 1 as a Web block; single() also
        // requires the teaser to have exactly one image.
        val news = Lornevex.getNews(1).await().body()
        assertEquals("Season opener won 3:1", news.title)
        assertEquals("Turnaround after the break", (news.components[0] as NewsComponent.Text).headline)
        assertEquals("https://video.example/highlights/1", (news.components[1] as NewsComponent.Web).url)
        assertEquals("https://media.example/news/1-m.jpg", news.teaser.images.single().sizes.medium)
    }

    @Test
    fun newsStreamItemsAreDecodedByTheirType() = runBlocking {
        // The third item has a type the SDK does not know: it decodes as UNKNOWN with a null
        // target instead of failing the whole list.
        val items = LornevexFlow.fetchNewsStream("home").body().items
        assertTrue(items[0].target is de.lornevex.sdk.model.newsstream.targets.news.News)
        assertEquals("https://facebook.example/club/posts/21", (items[1].target as Facebook).link.url)
        assertEquals(NewsStreamType.UNKNOWN, items[2].type)
        assertNull(items[2].target)
    }

    @Test
    fun newsPagesFollowEachOther() = runBlocking {
        val source = NewsPagingSource()
        // A Refresh with a null key asks for the first page; 20 items are allowed and ids 1 to 3
        // come back.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1, 2, 3), first.data.map { it.id })
        // Appending with the first page's nextKey gives an empty page, so the folder holds three
        // news in all.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(emptyList<Int>(), second.data.map { it.id })
    }

    @Test
    fun clubActivitiesAndAStreamLoadTheirFirstPages() = runBlocking {
        // no source given (a null filter is skipped): the club's activities of every source
        val activities = ClubActivitiesPagingSource(listOf<ClubActivityFilter?>(null))
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        // The next key is the last item's id as a string, 802, so the following page would start
        // after it.
        assertEquals(listOf(801, 802), activities.data.map { it.id })
        assertEquals("802", activities.nextKey)
        // The stream loads with a page size of 5 and returns two items.
        val stream = StreamPagingSource("home").load(PagingSource.LoadParams.Refresh(null, 5, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1, 2), stream.data.map { it.id })
    }

    @Test
    fun scheduleOfASeasonHasItsRoundsAndMatches() = runBlocking {
        val schedule = LornevexFlow.fetchTournamentSeason(1, 17).body()
        val rounds = schedule.divisions.single().rounds
        assertEquals(listOf("Matchday 1", "Matchday 2"), rounds.map { it.name })
        val opener = rounds[0].matches.single()
        assertEquals(EventStatus.POST_EVENT, opener.eventStatus)
        // The home team is looked up by alignment rather than by its place in the teams list.
        assertEquals(2, opener.teams.first { it.alignment == Alignment.HOME }.club.id)
        assertEquals(3, opener.teams[0].score.value)
        assertEquals(StartDateTimeQuality.ASSUMED, rounds[1].matches.single().startDateTimeQuality)
    }

    @Test
    fun currentSeasonsAndATournamentsSeasons() = runBlocking {
        assertEquals(17, LornevexFlow.fetchSeasons().body().single().season.id)
        // Tournament 1's seasons arrive newest first, 17 then 16.
        assertEquals(listOf(17, 16), LornevexFlow.fetchSeasonsOfTournament(1).body().map { it.id })
    }

    @Test
    fun rankingListsTheTeamsWithTheirFigures() {
        // The ranking comes through the LiveData call; rank 1 is club 2 with 3 points and a goal
        // difference of 2.
        val teams = Lornevex.getTournament(1).await().body().teams
        assertEquals(listOf(1, 2, 3), teams.map { it.rank })
        val leader = teams[0]
        assertEquals(2, leader.club.id)
        assertEquals("Home FC", leader.team.names.name)
        assertEquals(3, leader.points)
        assertEquals(2, leader.statistics.total.goalDifference)
    }

    @Test
    fun scorersAndSquad() {
        assertEquals(listOf(2, 1, 1), Lornevex.getScorers(1, 17).await().body().players.map { it.goals })
        val squad = Lornevex.getTeam(1, 5).await().body().players
        assertEquals(PlayerPosition.GOALIE, squad[0].position)
        assertEquals(41, squad[1].careerGoalsCount)
    }

    @Test
    fun matchEventsAndFacts() = runBlocking {
        // Each event's payload is decoded into the class its type names: a timetable action, a
        // goal, then a card.
        val events = Lornevex.getMatchEvents(100).await().body()
        assertTrue(events[0].payload is TimetableAction)
        assertEquals("Stone", (events[1].payload as Goal).playerLastname)
        assertEquals(34, (events[2].payload as Card).minutesElapsed)
        val facts = LornevexFlow.fetchMatchFacts(100).body()
        assertEquals(5, facts.goals.size)
        assertEquals(4, facts.timetable.size)
    }

    @Test
    fun matchDayActivitiesAreDecodedByTheirTypeAndPaged() = runBlocking {
        val api = LornevexService.getFlowApi()
        // The first call passes no cursor and an empty filter list; the second passes the cursor
        // "901" and a null list and gets the items after it, 902 and 903.
        val activities = api.getMatchdayActivities(100, 20, null, emptyList()).body()
        assertEquals(listOf(ActivityType.COMMENT, ActivityType.GOAL_EVENT, ActivityType.POLLS_QUESTION), activities.map { it.type })
        assertEquals("Teams are out for the warm-up.", (activities[0].payload as Comment).comment)
        assertEquals(52, (activities[1].payload as Goal).minutesElapsed)
        assertEquals(3, (activities[2].payload as Poll).choices.size)
        assertEquals(listOf(902, 903), api.getMatchdayActivities(100, 20, "901", null).body().map { it.id })
        // an API for raw string bodies still parses the model types
        val rawApi = LornevexService.getFlowApi(isRawStringResponse = true)
        assertEquals(ActivityType.COMMENT, rawApi.getMatchdayActivities(100, 20, null, emptyList()).body()[0].type)
    }

    @Test
    fun aTweetsUserWithA64BitIdIsDecoded() {
        // The id is beyond what a double holds exactly but fits a Long; the test checks that
        // decoding goes through and reads screen_name.
        val user = Gson().fromJson(
            """{"id": 1412345678901234567, "id_str": "1412345678901234567", "name": "Club", "screen_name": "club"}""",
            User::class.java
        )
        assertEquals("club", user.screenName)
    }

    @Test
    fun launchScreenCustomFieldsFileAndPage() = runBlocking {
        // getLaunchInfo answers directly, not as LiveData or NetworkResponse.
        assertEquals("FC Riverside", Lornevex.getLaunchInfo().opponentName)
        // Custom field values arrive as strings, so the splash duration is "5", not a number.
        assertEquals("5", LornevexFlow.fetchCustomFields().body().first { it.key == "duration_splash" }.value)
        assertEquals("https://media.example/files/splash.png", LornevexFlow.fetchFile("splash_unique_size").body().url)
        assertEquals(listOf("heading", "text", "gallery"), Lornevex.getPage("imprint").await().body().components.map { it.type })
    }

    @Test
    fun voteIsSignedAndTheServerHoldsIt() = runBlocking {
        // The returned poll already counts the vote: choice 72 has 4 votes and the poll 11, one
        // above the 10 the refused-vote test still sees.
        val poll = LornevexFlow.submitVote(7, 72).body()
        assertEquals(4, poll.choices.first { it.id == 72 }.numberOfVotes)
        assertEquals(11, poll.numberOfVotes)
        // Reading the questions of match 100 afterwards shows the same count, so the server kept
        // the vote.
        val question = LornevexFlow.fetchPollQuestions(100).body().first { it.id == 7 }
        assertEquals(4, question.choices.first { it.id == 72 }.numberOfVotes)
    }

    @Test
    fun voteWithAWrongSignatureIsRefusedAndNotCounted() = runBlocking {
        // Swapped after setUp, so the vote's signature no longer matches; the 401 arrives as a
        // ServerError and the count stays at 10.
        LornevexSdk.signingConfig = SigningConfiguration("device-1", "not-the-secret")
        val answer = LornevexFlow.submitVote(7, 72)
        assertEquals(401, (answer as NetworkResponse.ServerError).response?.code())
        assertEquals(10, LornevexFlow.fetchPollQuestions(100).body().first { it.id == 7 }.numberOfVotes)
    }

    @Test
    fun pushRegistrationIsSentWithLanguageAndType() = runBlocking {
        // body() is called only so an error answer fails the test; the server stores the sent JSON
        // keyed by the token.
        LornevexFlow.registerPush(SimplePushRegistration("token-1", listOf("news", "goals"))).body()
        val held = server.devices.getValue("token-1")
        // The SDK adds language and type itself: the English locale from setUp is sent as en-GB.
        assertEquals("en-GB", held.get("language_code").asString)
        assertEquals("gcm", held.get("type").asString)
        assertEquals(2, held.getAsJsonArray("channel_identifiers").size())
    }

    @Test
    fun serverErrorReachesTheCallerAsServerError() = runBlocking {
        // An unknown file key gives 404 both in the parsed error body and in the raw HTTP
        // response.
        val answer = LornevexFlow.fetchFile("no_such_file") as NetworkResponse.ServerError
        assertEquals(404, answer.body?.code)
        assertEquals(404, answer.response?.code())
        // Through the LiveData path, missing news becomes an ApiErrorResponse whose message
        // mentions that it was not found.
        assertTrue((Lornevex.getNews(999).await() as ApiErrorResponse).errorMessage.contains("not found"))
    }

    @Test
    fun networkFailureReachesTheCallerAsNetworkError() = runBlocking {
        // Port 0 binds a free port, and use closes it at once, so connecting there is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        LornevexSdk.updateEndpointConfig(EndpointConfiguration("http://127.0.0.1:$closedPort/", 2))
        // Both call styles turn the refused connection into their own error type.
        assertTrue(LornevexFlow.fetchCustomFields() is NetworkResponse.NetworkError)
        assertTrue(Lornevex.getNews(1).await() is ApiErrorResponse)
    }

    @Test
    fun localeGoesIntoTheRequest() {
        // Locale.GERMAN has no country, yet the request carries de-DE, and Locale.GERMANY gets the
        // same German title.
        LornevexSdk.updateLocale(Locale.GERMAN)
        assertEquals("Saisonauftakt mit 3:1 gewonnen", Lornevex.getNews(1).await().body().title)
        assertEquals("clubs/2/news/1?locale=de-DE", server.requests.last())
        LornevexSdk.updateLocale(Locale.GERMANY)
        assertEquals("Saisonauftakt mit 3:1 gewonnen", Lornevex.getNews(1).await().body().title)
    }

    @Test
    fun mockedResponseTakesPrecedenceOnce() {
        // The queued JSON answers the next call in place of the server, whatever id it asks for.
        Lornevex.enqueueMockedResponse(
            """{"id": 999, "title": "Mocked", "created_at": "", "published_at": "", "teaser": {"images": []}, "components": []}"""
        )
        assertEquals("Mocked", Lornevex.getNews(999).await().body().title)
        // The queue is used up, so this call reaches the server, which has no news 999.
        assertTrue(Lornevex.getNews(999).await() is ApiErrorResponse)
    }

    @Test
    fun offlineAnswersComeFromTheCache() {
        // This first call goes to the server and fills the cache; the request count is noted after
        // it.
        assertEquals(1, Lornevex.getNews(1).await().body().id)
        val served = server.requests.size
        LornevexSdk.setConnected(false)
        // While disconnected, news 1 comes from the cache, the never-fetched imprint page fails,
        // and the server sees no new request.
        assertEquals(1, Lornevex.getNews(1).await().body().id)
        assertTrue(Lornevex.getPage("imprint").await() is ApiErrorResponse)
        assertEquals(served, server.requests.size)
    }
}
