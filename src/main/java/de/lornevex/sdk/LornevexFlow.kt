package de.lornevex.sdk

import com.haroldadmin.cnradapter.NetworkResponse
import de.lornevex.sdk.common.RequestSigner
import de.lornevex.sdk.model.ServerError
import de.lornevex.sdk.model.notifications.FullPushRegistration
import de.lornevex.sdk.model.notifications.PushRegistrationType
import de.lornevex.sdk.model.notifications.SimplePushRegistration
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.retrofit.LornevexApiFlow
import de.lornevex.sdk.retrofit.LornevexService

/**
 * The public API methods of the LornevexSdk.
 */
object LornevexFlow {
    /**
     * This is replaced only by resetApi, which LornevexSdk calls whenever the endpoint, locale
     * or log level changes.
     */
    private var api: LornevexApiFlow = LornevexService.getFlowApi()

    /**
     * Fetches the custom fields of the club configured with [de.lornevex.sdk.config.SdkConfiguration].
     */
    suspend fun fetchCustomFields() = api.getCustomFields()

    /**
     * Fetches the file with the given handle.
     */
    suspend fun fetchFile(handle: String) = api.getFile(handle)

    /**
     * Fetches the facts about a match.
     */
    suspend fun fetchMatchFacts(matchId: Int) = api.getMatchFacts(matchId)

    /**
     * Fetches the poll questions of a match.
     */
    suspend fun fetchPollQuestions(matchId: Int) = api.getPollQuestions(matchId)

    /**
     * Fetches the current seasons for the club which has been set according to [de.lornevex.sdk.config.SdkConfiguration].
     */
    suspend fun fetchSeasons() = api.getCurrentSeasonsSchedule()

    /**
     * Fetches the news stream for the given handle.
     */
    suspend fun fetchNewsStream(handle: String) = api.getNewsStream(handle)

    /**
     * Fetches the schedule for a given tournament and a given season of that tournament.
     */
    suspend fun fetchTournamentSeason(tournamentId: Int, seasonId: Int) =
        api.getSchedule(tournamentId, seasonId.toString())

    /**
     * Retrieves the seasons of a given tournament.
     */
    suspend fun fetchSeasonsOfTournament(tournamentId: Int) = api.getSeasons(tournamentId)

    /**
     * Calls made before this reset still use the previous api instance.
     */
    fun resetApi() {
        api = LornevexService.getFlowApi()
    }

    /**
     * Takes a given [SimplePushRegistration], adds the language code of this SDK and the push type,
     * and sends the resulting [FullPushRegistration] to the remote.
     */
    suspend fun registerPush(simplePushRegistration: SimplePushRegistration): NetworkResponse<FullPushRegistration, ServerError> {
        // The language tag is read at call time, so a later updateLocale affects only
        // registrations sent afterwards. The type is always GCM.
        val fullRegistration = FullPushRegistration(
            android_fcm_key = simplePushRegistration.androidFcmKey,
            language_code = LornevexSdk.getLanguageTag(),
            channel_identifiers = simplePushRegistration.channelIdentifiers,
            type = PushRegistrationType.GCM
        )

        return api.postPushRegistration(fullRegistration)
    }

    /**
     * RequestSigner.signVote reads the lateinit signingConfig, so LornevexSdk.initialize must
     * run first. If signing fails it throws a RuntimeException and nothing is posted.
     */
    suspend fun submitVote(questionId: Int, choiceId: Int): NetworkResponse<Poll, ServerError> {
        val signedVote = RequestSigner.signVote(choiceId)
        // Only the signed form of the vote is sent, not the bare choiceId.
        return api.postPollVote(questionId, signedVote)
    }
}
