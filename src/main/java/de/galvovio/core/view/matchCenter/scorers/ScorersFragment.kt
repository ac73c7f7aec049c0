/*
 * Supplies a scorers table through the adapter, ad page, layout and title hooks. getDataProvider
 * picks the scorers provider for the current match's tournament and season, and getTableData
 * copies that provider's data into a list. Both EventBus subscribers call updateTable whenever the
 * scorers data or its loading state changes.
 */
package de.galvovio.core.view.matchCenter.scorers

import de.galvovio.core.R
import de.galvovio.core.advertising.AdPage
import de.galvovio.core.advertising.AdPageShared
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.ScorersData
import de.galvovio.core.network.model.ScorerPlayer
import de.galvovio.core.view.matchCenter.AbstractMatchCenterTableFragment
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter
import org.greenrobot.eventbus.Subscribe

open class ScorersFragment : AbstractMatchCenterTableFragment<ScorerPlayer, ScorersData.ClubScorersData>() {

    private val adapter = ScorersAdapter(this)
    override fun getTableAdapter() = adapter

    override fun getAdPage(): AdPage = AdPageShared.MATCH_CENTER_BUNDESLIGA_SCORERS
    override fun getLayoutResId() = R.layout.t

    override fun getTitleRes() = R.string.m0

    override fun getTableData(dataProvider: ScorersData.ClubScorersData): List<ScorerPlayer>? {
        return dataProvider.data?.toList()
    }

    /**
     * When match, its tournament or its season is null, id 0 is passed instead. The result is cast
     * to ClubScorersData, so a provider of any other type throws ClassCastException.
     */
    override fun getDataProvider() = Data.getScorers()
        .getData(match?.tournament?.id ?: 0, match?.season?.id ?: 0) as ScorersData.ClubScorersData

    override fun onRowClicked(dataEntry: ScorerPlayer, rowHolder: AbstractTableAdapter.RowHolder<*>) {

    }

    override fun onPageActive() {

    }

    @Subscribe
    fun onDataChangedEvent(event: ScorersData.ClubScorersDataChangedEvent) {
        updateTable()
    }

    @Subscribe
    fun onDataLoadingChangedEvent(event: ScorersData.ClubScorersDataLoadingChangedEvent) {
        updateTable()
    }

    companion object
}
