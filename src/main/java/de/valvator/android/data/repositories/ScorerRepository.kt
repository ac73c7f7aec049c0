/*
 * Supplies the top-scorer list for a tournament and season as LiveData, converting provider
 * players into TopScorer items. The repository registers itself on the event bus at construction,
 * so it reloads both after an explicit refresh and whenever goal-getter data changes; unregister
 * must be called to stop this. All requests share one LiveData, so the latest load for any
 * tournament and season replaces the list.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.valvator.android.data.model.TopScorer
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.GoalGettersData
import de.galvovio.core.network.model.GoalGetterPlayer
import de.galvovio.core.util.Bus
import org.greenrobot.eventbus.Subscribe

class ScorerRepository {

    private val topScorers: MutableLiveData<List<TopScorer>> = MutableLiveData()

    init {
        Bus.register(this)
    }

    /**
     * Returns null, which drops the player, when the emblem URL, the name or the club id is
     * missing; the last flag is true only for club id 2.
     */
    private fun toTopScorer(player: GoalGetterPlayer): TopScorer? {
        val emblem = player.getClub()?.getEmblem()?.getMediumImageUrl() ?: return null
        val name = player.getName() ?: return null
        val startFirst = player.getClub()?.getId()?.let { clubId -> clubId == 2 } ?: return null

        return TopScorer(
            player.getId(),
            player.getRank(),
            emblem,
            name,
            player.getGoals(),
            0,
            startFirst
        )
    }

    private fun loadScorers(tournamentId: Int, seasonId: Int) {
        val scorerData = Data.getGoalGetters().getData(tournamentId, seasonId)
        topScorers.postValue(scorerData.data?.mapNotNull { toTopScorer(it) })
    }

    fun unregister() {
        Bus.unregister(this)
    }

    fun getTopScorers(tournamentId: Int, seasonId: Int): LiveData<List<TopScorer>> {
        val scorerData = Data.getGoalGetters().getData(tournamentId, seasonId)

        scorerData.refresh {
            if (it) loadScorers(tournamentId, seasonId)
        }

        return topScorers
    }

    @Subscribe
    fun onClubGoalGettersDataChangedEvent(event: GoalGettersData.ClubGoalGettersDataChangedEvent) {
        loadScorers(event.tournamentId, event.seasonId)
    }
}
