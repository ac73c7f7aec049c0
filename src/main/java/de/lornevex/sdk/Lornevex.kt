package de.lornevex.sdk

import de.lornevex.sdk.retrofit.LornevexApiLiveData
import de.lornevex.sdk.retrofit.LornevexService

/**
 * The public API methods of the LornevexSdk.
 */
object Lornevex : PublicApiLiveData {
    /**
     * This is replaced only by resetApi, so the instance built when the object first loads stays
     * in use until then.
     */
    private var api: LornevexApiLiveData = LornevexService.getLiveDataApi()

    /**
     * Fetches the launch screen info of the club configured with [de.lornevex.sdk.config.SdkConfiguration].
     */
    suspend fun getLaunchInfo() = api.getLaunchInfo()

    /**
     * Fetches details about a match.
     */
    fun getMatchEvents(matchId: Int) = api.getMatchEvents(matchId)

    /**
     * Fetches the schedule of the current seasons for the club which is set according to [de.lornevex.sdk.config.SdkConfiguration].
     */
    fun getCurrentSeasonsSchedule() = api.getCurrentSeasonsSchedule()

    /**
     * Fetches the profile info about a person, article or tournament.
     */
    fun getPage(handle: String) = api.getPage(handle)

    /**
     * Fetches a ranking for one tournament for a given season and round.
     */
    fun getTournamentRound(tournamentId: Int, roundId: Int, seasonId: Int) =
        api.getRanking(tournamentId, seasonId.toString(), roundId = roundId)

    /**
     * Fetches the ranking for a given tournament.
     */
    fun getTournament(tournamentId: Int) = api.getRanking(tournamentId)

    /**
     * Fetches the schedule of a given round in a given season of a tournament.
     */
    fun getRound(tournamentId: Int, seasonId: Int, roundId: Int) =
        api.getSchedule(tournamentId, seasonId.toString(), roundId)

    /**
     * Retrieves the scorers for a given tournament and season.
     */
    fun getScorers(tournamentId: Int, seasonId: Int) =
        api.getScorers(tournamentId, seasonId.toString())


    /**
     * Fetches the article with the given id.
     */
    fun getNews(newsId: Int) = api.getNews(newsId)

    /**
     * Retrieves the squad of a team in a given tournament and season.
     */
    fun getTeamSquad(tournamentId: Int, teamId: Int, seasonId: Int) =
        api.getTeam(tournamentId, teamId, seasonId.toString())

    /**
     * Retrieves a team in a given tournament.
     */
    fun getTeam(tournamentId: Int, teamId: Int) = api.getTeam(tournamentId, teamId)

    /**
     * Fetches the team statistics of a match.
     */
    fun getTeamStats(matchId: Int) = api.getTeamStats(matchId)

    /**
     * LornevexSdk calls this after every endpoint, locale or log level change. Calls made
     * before it still use the previous instance.
     */
    fun resetApi() {
        api = LornevexService.getLiveDataApi()
    }

    /**
     * MockedResponseQueue.dequeue hands these out in enqueue order. It returns an empty string
     * once the queue is empty.
     */
    fun enqueueMockedResponse(mockedResponse: String) {
        MockedResponseQueue.enqueue(mockedResponse)
    }
}
