/*
 * Wraps two LornevexFlow network calls as cold flows, each emitting one Resource: the polls for a
 * match, or the poll returned after a vote. Both run on the IO dispatcher. Error responses become
 * Resource.error, with the body's message and details joined by " | ". Exceptions thrown upstream
 * are turned into Resource.error by catch.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.SharedPrefsPolls
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.polls.Vote
import de.valvator.android.data.repositories.converters.PollConverter
import de.lornevex.sdk.LornevexFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

object PollRepository {

    /**
     * Success bodies go through PollsConverter, which skips polls the single-poll converter cannot
     * map; response kinds other than Success and Error emit nothing.
     */
    fun getPolls(matchId: Int): Flow<Resource<List<Poll>>> = flow {
        val response = LornevexFlow.fetchPollQuestions(matchId)

        if (response is NetworkResponse.Success) {
            val data = PollsConverter.convert(response.body)
            emit(Resource.success(data))
        } else if (response is NetworkResponse.Error) {
            val errorMessage = response.body?.message + " | " + response.body?.details

            Timber.e("+++ An error occurred while fetching data! $errorMessage")
            emit(Resource.error(errorMessage, null))
        }
    }
        .catch { error -> emit(Resource.error(error.message, null)) }
        .flowOn(Dispatchers.IO)



    fun vote(vote: Vote): Flow<Resource<Poll>> = flow {
        val response = LornevexFlow.submitVote(vote.pollId, vote.choiceId)

        // The vote is stored as "pollId|choiceId" in SharedPrefsPolls.votes only on success, so a
        // failed submission leaves no local record; for example, poll 7 with choice 3 stores
        // "7|3".
        if (response is NetworkResponse.Success) {
            // Remember the vote locally before converting the server's poll
            SharedPrefsPolls.votes.add("${vote.pollId}|${vote.choiceId}")
            val data = PollConverter.toPoll(response.body)
            emit(Resource.success(data))
        } else if (response is NetworkResponse.Error) {
            val errorMessage = response.body?.message + " | " + response.body?.details

            Timber.e("+++ An error occurred while fetching data! $errorMessage")
            emit(Resource.error(errorMessage, null))
        }
    }
        .catch { error -> emit(Resource.error(error.message, null)) }
        .flowOn(Dispatchers.IO)


}
