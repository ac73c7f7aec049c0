/*
 * Turns match facts into a sorted squad list for display. Each setMatchFacts call triggers a
 * repository request for the BVB team, tournament and season, and the result is mapped to a list
 * ordered by shirt number. The list is empty while loading or after an error.
 */
package de.valvator.android.screens.squad

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.lineup.SquadPlayer
import de.valvator.android.data.repositories.SquadRepository

@StabilityInferred(parameters = 0)
class SquadViewModel : ViewModel() {

    private val matchFactsInput = MutableLiveData<MatchFacts>()

    /**
     * switchMap stops following the previous repository call when new facts arrive, and a null
     * tournament id is sent as 0.
     */
    private val squadCall = matchFactsInput.switchMap { facts ->
        SquadRepository.getSquad(facts.lineUp.bvbTeam.id, facts.tournamentId ?: 0, facts.seasonId)
    }

    /**
     * Each read builds a new mapped LiveData over squadCall, and the fragment reads it once per
     * view.
     */
    val squad: LiveData<List<SquadPlayer>>
        get() = squadCall.map { resource ->
            val comparator = compareBy<SquadPlayer> {
                // Unnumbered players get their first letter's char code plus 999. For example,
                // "Anna" gives 65 + 999 = 1064, so they sort after any shirt number up to 1063,
                // and an empty name gives 999.
                if(it.uniformNumber == 0) {
                    (it.name.firstOrNull()?.code ?: 0) + 999 // players without a uniform number go last, ordered by the first letter of their name
                } else {
                    it.uniformNumber
                }
            }

            // LOADING and ERROR both produce an empty list, so the rows clear while a request runs
            // and stay empty if it fails.
            when (resource.status) {
                // Null data on success is treated as an empty squad.
                ResourceStatus.SUCCESS -> resource.data.orEmpty().sortedWith(comparator)
                ResourceStatus.ERROR -> listOf()
                ResourceStatus.LOADING -> emptyList<SquadPlayer>()
            }
        }

    fun setMatchFacts(matchFacts: MatchFacts) {
        matchFactsInput.value = matchFacts
    }
}
