/*
 * Shows the shared news list from Data.getNews() in a RecyclerView with pull-to-refresh, and keeps
 * the list and the spinner in step with that provider through bus events. onResume reads the
 * current items and loading state, and NewsChangedEvent and NewsLoadingChangedEvent repeat those
 * reads whenever the provider changes. Swipe-to-refresh and the adapter's onLoadMore callback send
 * requests back to the provider, whose answers arrive again as events. Clicking a news row posts a
 * navigation event carrying that row's news payload.
 */
package de.galvovio.core.view.streams.news

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.events.NewsChangedEvent
import de.galvovio.core.dataprovider.events.NewsLoadingChangedEvent
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.Bus
import de.galvovio.core.view.EbFragment
import de.galvovio.core.view.events.NavigateToNewsDetailsEvent
import de.galvovio.core.view.home.AbstractStreamAdapter
import org.greenrobot.eventbus.Subscribe

class NewsStreamFragment : EbFragment(), AbstractStreamAdapter.StreamAdapterListener {

    /**
     * Built lazily on first use, because activity is only set once the fragment is attached;
     * activity!! throws if the adapter is first touched while detached.
     */
    private val adapterLazy = lazy { NewsStreamAdapter(activity!!, this) }
    private val adapter get() = adapterLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.H, container, false)
    }

    fun getEmptyStateResId(): Int? = null

    override fun getMatchId(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips setup when the layout has no view with this id.
        requireView().findViewById<RecyclerView>(R.id.k2)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@NewsStreamFragment.adapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.h4)?.apply {
            setOnRefreshListener { refreshNews() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageActive() {
    }

    override fun onLoadMore() {
        Data.getNews().loadNextPage()
    }

    override fun onRowClick(data: StreamItemModel, rowType: AbstractStreamAdapter.RowType) {
        when (rowType) {
            AbstractStreamAdapter.RowType.NEWS -> data.newsPayload?.let { Bus.post(NavigateToNewsDetailsEvent(it)) }
            else -> Unit
        }
    }

    private fun refreshNews() {
        Data.getNews().refresh(null, true)
    }

    private fun updateAdapter() {
        val data = Data.getNews()

        // A null item array is shown as an empty list, and the has-more flag goes to the adapter
        // along with the items.
        adapter.setItems(data.data ?: emptyArray(), data.hasMoreData())
    }

    private fun updateRefreshing() {
        val data = Data.getNews()
        // Needs a live view that has the refresh layout, because !! throws otherwise; it runs from
        // onResume and from loading events.
        view?.findViewById<SwipeRefreshLayout>(R.id.h4)!!.isRefreshing = data.isLoading()
    }

    override fun onResume() {
        super.onResume()

        updateAdapter()
        updateRefreshing()
    }

    @Subscribe
    fun onDataChangedEvent(event: NewsChangedEvent) {
        updateAdapter()

        val data = Data.getNews()

        // With no items yet but more pages available, the next page is requested. It is posted
        // with a 1 ms delay so the request starts after this event handler returns rather than
        // inside it.
        if (data.data.isNullOrEmpty() && data.hasMoreData()) {
            Handler().postDelayed({
                Data.getNews().loadNextPage()
            }, 1)
        }
    }

    @Subscribe
    fun onDataLoadingChangedEvent(event: NewsLoadingChangedEvent) {
        updateRefreshing()
    }
}
