/*
 * Shows rows from a data provider in a RecyclerView inside a shared wrapper layout, with
 * pull-to-refresh and a message shown when there are no rows. Subclasses supply the inner layout,
 * the adapter, the provider and how rows are read from it. onCreateView builds the view tree,
 * onViewCreated wires the list and the refresh gesture, and onResume fills the table through
 * updateTable. Views are found once by id and kept in a map that onDestroyView clears, so a
 * recreated view tree never reuses views from the old one.
 */
package de.galvovio.core.view.matchCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.galvovio.core.R
import de.galvovio.core.dataprovider.AData
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.view.ViewPagerMatchFragment
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter

abstract class AbstractMatchCenterTableFragment<DataType, DataProvider : AData<*>> : ViewPagerMatchFragment(), AbstractTableAdapter.OnRowClickedListener<DataType> {
    /**
     * Created on first lookup; maps a view id to the view found for it, and may hold null for ids
     * that were not found.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun clearCache() {
        viewCache?.clear()
    }

    // Looks up views below the fragment's root view and caches them by id
    open fun findCachedView(viewId: Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()

        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view: View? = cache.get(viewId)
        // A cached null counts as a miss, so an id that was missing earlier is searched again on
        // every call.
        if (view == null) {
            val root = this.view
            // Before onCreateView returns or after the view is destroyed there is no root, so null
            // is returned and nothing is cached.
            if (root == null) return null
            view = root.findViewById<View>(viewId)
            cache.put(viewId, view)
        }
        return view
    }

    abstract fun getLayoutResId(): Int

    abstract fun getTableAdapter(): AbstractTableAdapter<DataType>

    final override fun getRecyclerView(): RecyclerView? = findCachedView(R.id.d1) as RecyclerView?

    abstract fun getTableData(dataProvider: DataProvider): List<DataType>?

    abstract fun getDataProvider(): DataProvider

    /**
     * Called last in updateTable with the list just handed to the adapter, which is empty rather
     * than null when the provider has no rows.
     */
    protected open fun onTableDataLoaded(recyclerView: RecyclerView, data: List<DataType>) {}

    protected open fun setLoading(isLoading: Boolean) {
        (findCachedView(R.id.e1) as SwipeRefreshLayout?)!!.isRefreshing = isLoading
    }

    protected fun updateTable() {
        // A null result becomes an empty list, so the adapter is cleared and the empty message is
        // shown instead.
        val data: List<DataType> = this.getTableData(this.getDataProvider()) ?: emptyList()
        this.getTableAdapter()!!.setEntries(data)
        // The spinner follows the provider's isLoading flag, so a refresh started by a swipe stays
        // visible until updateTable runs again.
        this.setLoading(this.getDataProvider()!!.isLoading)

        (findCachedView(R.id.b1) as FrameLayout?)!!.setVisibility(if (data.isEmpty() xor true) View.VISIBLE else View.GONE)
        (findCachedView(R.id.c1) as TextView?)!!.setVisibility(if (data.isEmpty()) View.VISIBLE else View.GONE)
        (findCachedView(R.id.c1) as TextView).setText(getString(if (Data.getNetworkConnectivity().isOnline()) R.string.B else R.string.C))

        // Before this, the b1 container is visible only when there are rows (isEmpty() xor true
        // equals !isEmpty()) and the c1 text only when there are none; its text is string B when
        // online and C otherwise.
        this.onTableDataLoaded(this.recyclerView!!, data)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.v, container, false)
        val listContentViewGroup = contentView.findViewById<ViewGroup>(R.id.b1)
        // attachToRoot is true, so the subclass layout is added as children of the b1 container;
        // R.id.d1 must exist somewhere in this tree for getRecyclerView to work.
        inflater.inflate(getLayoutResId(), listContentViewGroup, true)
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the cached views of the destroyed tree are dropped before any new
        // tree is created.
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        // The table is rebuilt from the provider on every resume, not only on first display.
        updateTable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the RecyclerView at R.id.d1 to exist, otherwise the !! throws.
        with(recyclerView!!) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = getTableAdapter()
        }

        (findCachedView(R.id.e1) as SwipeRefreshLayout).setOnRefreshListener({
            getDataProvider().refresh(null)
            // The spinner is turned on at once, without waiting for the provider to report that it
            // is loading.
            setLoading(true)
        })
    }
}
