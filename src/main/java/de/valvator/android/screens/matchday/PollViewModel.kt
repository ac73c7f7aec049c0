/*
 * Loads the polls of one match, keeps only those in the current locale, and sends votes whose
 * results are merged back into that list. Each reloadPolls call posts a trigger that switchMaps to
 * a repository stream, and that stream's status feeds both polls and loading. vote posts a Vote
 * that is switchMapped to a vote request. On success the returned poll replaces the entry with the
 * same id and is published in votedPoll; on error the polls are reloaded. matchId must be set
 * before reloadPolls, or nothing loads.
 */
package de.valvator.android.screens.matchday

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.polls.Vote
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.data.repositories.PollRepository
import timber.log.Timber

class PollViewModel : ViewModel() {
    
    var matchId : Int = 0
    
    /**
     * The posted value is ignored; each post restarts the switchMap, so a reload drops the
     * previous repository stream.
     */
    private val pollsTrigger = MutableLiveData<Any>()

    val loading = MutableLiveData(false)

    // Without a match id there is nothing to load, so an empty source is used
    private val pollsResult = pollsTrigger.switchMap {
        if(matchId == 0)
            MutableLiveData<Resource<List<Poll>>>()
        else
            PollRepository.getPolls(this.matchId).asLiveData()
    }

    val polls = MediatorLiveData<List<Poll>>().apply {
        this.value = listOf()

        addSource(pollsResult) {
            // An ERROR result clears loading but leaves the last successful list in place.
            loading.postValue(it.status == ResourceStatus.LOADING)
            if (it.status == ResourceStatus.SUCCESS) {
                // The locale is read again on every success, so a locale change takes effect on
                // the next reload.
                this.value = it.data?.toMutableList()?.filter { poll -> poll.locale == LanguageRepository.getCurrentLocale() }
                    ?: listOf()
            }
        }
    }

    private val voteInput = MutableLiveData<Vote>()

    private val voteResult = voteInput.switchMap {
        PollRepository.vote(it!!).asLiveData()
    }

    val votedPoll = MediatorLiveData<Poll?>(null).apply {
        addSource(voteResult) {
            if (it.status == ResourceStatus.SUCCESS) {
                it.data?.let { poll ->
                    updatePollInList(poll)
                    value = poll
                }
            } else if( it.status == ResourceStatus.ERROR) {
                reloadPolls()
            }
        }
    }

    private fun updatePollInList(newPoll: Poll) {
        // postValue is applied later on the main thread, so votedPoll is set before the updated
        // list arrives.
        val pollList = polls.value ?: return
        polls.postValue(pollList.map { poll ->
            if (newPoll.id == poll.id) newPoll else poll
        })
    }

    fun reloadPolls() {
        pollsTrigger.postValue(Unit)
    }

    fun vote(voteInfo: Vote) {
        Timber.d("+++ vote() for questionId ${voteInfo.pollId} and choiceId ${voteInfo.choiceId}")
        voteInput.postValue(voteInfo)
    }
}
