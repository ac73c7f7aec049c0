/*
 * Abstract fragment that shows the fairness table for the current match. getDataProvider looks up
 * season fairness data by the match's season and tournament ids, getTableData turns its array into
 * rows, and the adapter renders them. Subscribed EventBus events for data or loading changes both
 * call updateTable. View lookups go through a lazily created map that is emptied in onDestroyView.
 */
package de.galvovio.core.view.matchCenter.fairness

import android.view.View
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.FairnessData
import de.galvovio.core.network.model.FairnessTeam
import de.galvovio.core.view.matchCenter.AbstractMatchCenterTableFragment
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter
import org.greenrobot.eventbus.Subscribe

abstract class MatchCenterFairnessFragment : AbstractMatchCenterTableFragment<FairnessTeam, FairnessData.SeasonFairnessData>() {

    private val adapter = MatchCenterFairnessAdapter(this)

    override fun getTableAdapter() = adapter

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutResId(): Int = R.layout.r

    override fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // An entry that is absent, or null after a failed lookup, is searched again; before the
        // fragment has a view, null is returned and nothing is cached.
        var view = viewCache!![resId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    override fun getTableData(dataProvider: FairnessData.SeasonFairnessData): List<FairnessTeam>? {
        // Null data yields an empty list; otherwise the array is copied into a new list.
        return listOf(*(dataProvider.data ?: emptyArray()))
    }

    /**
     * With no match, or no season or tournament on it, 0 is used for that id.
     */
    override fun getDataProvider(): FairnessData.SeasonFairnessData =
        Data.getFairness().getSeason(match?.season?.id ?: 0, match?.tournament?.id ?: 0)

    override fun onRowClicked(dataEntry: FairnessTeam, rowHolder: AbstractTableAdapter.RowHolder<*>) {
        return
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after the view is destroyed, so a later view never gets views cached from the
        // old layout.
        clearCache()
    }

    @SuppressWarnings("unused")
    @Subscribe
    fun onDataChangedEvent(event: FairnessData.SeasonFairnessDataChangedEvent) {
        updateTable()
    }

    @SuppressWarnings("unused")
    @Subscribe
    fun onDataLoadingChangedEvent(event: FairnessData.SeasonFairnessDataLoadingChangedEvent) {
        updateTable()
    }

    override fun clearCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }


    override fun onPageActive() {}

}
