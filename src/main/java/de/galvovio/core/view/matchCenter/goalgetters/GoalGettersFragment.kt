/*
 * Shows a table of goal-getter players for the current match's tournament and season. It supplies
 * the data store, its rows and the adapter by overriding the base table fragment, and calls
 * updateTable again on EventBus events about the store's data or loading state.
 */
package de.galvovio.core.view.matchCenter.goalgetters

import de.galvovio.core.R
import de.galvovio.core.advertising.AdPage
import de.galvovio.core.advertising.AdPageShared
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.GoalGettersData
import de.galvovio.core.dataprovider.GoalGettersData.ClubGoalGettersData
import de.galvovio.core.network.model.GoalGetterPlayer
import de.galvovio.core.view.matchCenter.AbstractMatchCenterTableFragment
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter
import org.greenrobot.eventbus.Subscribe

open class GoalGettersFragment : AbstractMatchCenterTableFragment<GoalGetterPlayer, ClubGoalGettersData>() {

    /**
     * Built once with this fragment, so every getTableAdapter call returns the same instance.
     */
    private val adapter = GoalGettersAdapter(this)

    override fun getTableData(dataProvider: ClubGoalGettersData): List<GoalGetterPlayer>? {
        // Null data yields null rather than an empty list; otherwise the entries are copied into a
        // new list.
        return (dataProvider.data ?: return null).toList()
    }

    override fun getDataProvider(): ClubGoalGettersData {
        // A missing match, tournament or season falls back to id 0, so a match without a season
        // queries its tournament with season 0.
        return Data.getGoalGetters().getData(this.match?.tournament?.id ?: 0, this.match?.season?.id ?: 0) as ClubGoalGettersData
    }

    override fun getTableAdapter(): GoalGettersAdapter {
        return adapter
    }

    override fun getAdPage(): AdPage = AdPageShared.MATCH_CENTER_BUNDESLIGA_GOAL_GETTERS

    override fun getTitleRes(): Int = R.string.goal_getters

    override fun getLayoutResId(): Int = R.layout.fragment_goal_getters
    override fun onPageActive() {
    }

    @Subscribe
    fun onDataChangedEvent(event: GoalGettersData.ClubGoalGettersDataChangedEvent) {
        updateTable()
    }

    @Subscribe
    fun onDataLoadingChangedEvent(event: GoalGettersData.ClubGoalGettersDataLoadingChangedEvent) {
        updateTable()
    }

    override fun onRowClicked(dataEntry: GoalGetterPlayer, rowHolder: AbstractTableAdapter.RowHolder<*>) {

    }

    companion object
}
