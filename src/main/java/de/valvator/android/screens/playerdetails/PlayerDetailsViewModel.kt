/*
 * Holds the state of a player details screen. The chosen tournament drives a squad request, and
 * the player matched by id in that squad is merged into the shown details. A separate call loads
 * the player's story. The season's tournament list is exposed without the friendly game entry. The
 * player id must be set before squad data arrives, because it is read only when data comes in.
 */
package de.valvator.android.screens.playerdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.TournamentOfSeason
import de.valvator.android.data.model.lineup.SquadPlayer
import de.valvator.android.data.repositories.SeasonsRepository
import de.valvator.android.data.repositories.SquadRepository

class PlayerDetailsViewModel : ViewModel() {

    /**
     * Starts false and changes only through setEnabled.
     */
    val enabled = MutableLiveData(false)

    fun setEnabled(isEnabled: Boolean) {
        enabled.value = isEnabled
    }

    private val selectedTournament = MutableLiveData<TournamentOfSeason>()

    val playerStory = MutableLiveData<String>()

    // Falls back to the current story when the player is missing or has no story of his own.
    private fun playerStoryFor(squad: List<SquadPlayer>?): String {
        // Empty when no story was loaded yet, so every fallback below yields at least an empty
        // string.
        val story = playerStory.value ?: ""
        if (squad.isNullOrEmpty()) return story

        // Matches against the id held when the squad arrives; the default id 0 only matches a
        // player whose id is 0.
        val currentPlayer = squad.firstOrNull { it.id == selectedPlayerId } ?: return story
        if (currentPlayer.story.isEmpty()) return story

        return currentPlayer.story
    }

    private val seasons = SeasonsRepository.getTournamentsOfCurrentSeason()
    /**
     * Loading and error both yield an empty list, so observers cannot tell a failure from a season
     * without tournaments.
     */
    val tournamentsOfCurrentSeason: LiveData<List<TournamentOfSeason>> =
        seasons.map { seasonsCall ->
            when (seasonsCall.status) {
                ResourceStatus.SUCCESS -> {
                    seasonsCall.data?.filter { it.tournamentId != Tournament.FRIENDLY_GAME_BVB.id } ?: emptyList()
                }
                ResourceStatus.ERROR -> emptyList()
                ResourceStatus.LOADING -> emptyList()
            }
        }

    /**
     * Returns a mapped LiveData whose lambda writes playerStory as a side effect. As a map
     * transformation it runs only while the result is observed, so callers must observe it.
     * Loading and error set the story to empty, which playerStoryFor then uses as its fallback on
     * the next success.
     */
    fun loadPlayerStory(tournament: TournamentOfSeason) =
        SquadRepository.getSquad(
            tournament.teamId,
            tournament.tournamentId,
            tournament.seasonId
        ).map { call ->
            playerStory.value = when (call.status) {
                ResourceStatus.SUCCESS -> playerStoryFor(call.data)
                ResourceStatus.ERROR -> ""
                ResourceStatus.LOADING -> ""
            }
        }

    /**
     * Read only when data arrives, in playerStoryFor and the mediator, so changing it does not
     * refresh details already delivered.
     */
    private var selectedPlayerId: Int = 0

    fun setSelectedPlayerId(playerId: Int) {
        selectedPlayerId = playerId
    }

    /**
     * Each new tournament swaps in a new squad request, and updates from the previous tournament's
     * source stop.
     */
    private val squadCall = selectedTournament.switchMap { tour ->
        SquadRepository.getSquad(
            teamId = tour.teamId,
            tournamentId = tour.tournamentId,
            seasonId = tour.seasonId
        )
    }
    private val squad = squadCall.map {
        when (it.status) {
            ResourceStatus.SUCCESS -> it.data ?: emptyList()
            ResourceStatus.ERROR -> emptyList()
            // Null marks loading so the mediator can skip it, while an error gives an empty list
            // that still resets the statistics to 0.
            ResourceStatus.LOADING -> null
        }
    }

    private val playerDetailsMediator = MediatorLiveData<SquadPlayer?>()
    val playerDetails: LiveData<SquadPlayer?> = playerDetailsMediator

    fun setSelectedTournament(tournamentOfSeason: TournamentOfSeason) {
        selectedTournament.value = tournamentOfSeason
    }

    /**
     * Must stay after the squad declaration, because property initializers and init blocks run in
     * source order and squad would otherwise still be null here.
     */
    init {
        playerDetailsMediator.addSource(squad) { licenses ->
            licenses?.let {
                val current = playerDetailsMediator.value
                val updated = it.find { player -> player.id == selectedPlayerId }
                // When details already exist, a descriptive field keeps its old value if the
                // player is missing from the new squad or the new value is null, but statistics
                // fall back to 0. For example, a player with 5 goals who is absent from the newly
                // chosen tournament shows 0 goals and keeps his name. Without previous details,
                // the found player, or null, is emitted as is.
                playerDetailsMediator.value = current?.let {
                    it.copy(
                        id = updated?.id ?: current.id,
                        name = updated?.name ?: current.name,
                        firstName = updated?.firstName ?: current.firstName,
                        lastName = updated?.lastName ?: current.lastName,
                        imageUrl = updated?.imageUrl ?: current.imageUrl,
                        uniformNumber = updated?.uniformNumber ?: current.uniformNumber,
                        position = updated?.position ?: current.position,
                        nationality = updated?.nationality ?: current.nationality,
                        birthday = updated?.birthday ?: current.birthday,
                        heightInCm = updated?.heightInCm ?: current.heightInCm,
                        weightInKg = updated?.weightInKg ?: current.weightInKg,
                        matchesPlayed = updated?.matchesPlayed ?: 0,
                        minutesPlayed = updated?.minutesPlayed ?: 0,
                        substitutionsIn = updated?.substitutionsIn ?: 0,
                        substitutionsOut = updated?.substitutionsOut ?: 0,
                        goals = updated?.goals ?: 0,
                        assists = updated?.assists ?: 0,
                        yellowCards = updated?.yellowCards ?: 0,
                        yellowRedCards = updated?.yellowRedCards ?: 0,
                        redCards = updated?.redCards ?: 0,
                        story = updated?.story ?: current.story,
                        careerMatchesPlayed = updated?.careerMatchesPlayed ?: 0,
                        careerGoals = updated?.careerGoals ?: 0
                    )
                } ?: updated
            }
        }
    }
}
