package de.galvovio.core.view.matchCenter.polls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.galvovio.core.R
import de.galvovio.core.advertising.AdPage
import de.galvovio.core.advertising.AdPageShared
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.PollsData
import de.galvovio.core.util.UserPreference
import de.galvovio.core.view.ViewPagerMatchFragment
import org.greenrobot.eventbus.Subscribe

/**
 * PollsFragment shows the data of a poll related to a match.
 * It provides a RecyclerView and a TextView if there are no polls.
 *
 * To change the UserPreference of this poll, override getUserPreference().
 *
 * @see PollsAdapter
 * @see ViewPagerMatchFragment
 */
abstract class PollsFragment : ViewPagerMatchFragment() {

    private lateinit var adapter: PollsAdapter

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Sets the match to adapter. The adapter needs the MatchId and polls manually.
     * If the polls are null, a TextView will be shown to inform the User.
     *
     *  @see PollsAdapter
     *
     *  @see PollsAdapter.setMatchId
     *  @see PollsAdapter.setItems
     */
    override fun onMatchChanged() {
        // The let also runs for a null id, so the adapter's match id is cleared when there is no
        // match. The null check below guards the provider lookup.
        this.match?.id.let { matchId ->
            this.adapter.setMatchId(matchId)
            if(matchId!=null) {
                val pollData = Data.getPolls().getMatchPolls(matchId)

                // While loading, the shown list and message stay as they are; only the refresh
                // indicator is updated.
                if (!pollData.isLoading()) {
                    val items = pollData.getData()
                    // A null list counts as a failed load and shows the network error. An empty
                    // list shows the no-polls text instead.
                    if (null != items) {
                        this.adapter.setItems(items)
                        this.adapter.notifyDataSetChanged()
                        findCachedView<TextView>(R.id.networkErrorView)!!.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
                        findCachedView<TextView>(R.id.networkErrorView)!!.text = getString(R.string.no_polls)
                    } else {
                        findCachedView<TextView>(R.id.networkErrorView)!!.visibility = View.VISIBLE
                        findCachedView<TextView>(R.id.networkErrorView)!!.text = getString(R.string.network_error)
                    }
                }

                setRefreshing(pollData.isLoading())
            }
        }
    }

    private fun refreshPollsState() {
        val match = this.match
        // With no match the indicator keeps spinning, since nothing can be loaded.
        this.setRefreshing(if (match == null) true else Data.getPolls().getMatchPolls(match.id).isLoading())
    }

    override fun getRecyclerView(): RecyclerView? = this.findCachedView(R.id.recyclerView)

    /**
     * Subclasses sets the UserPreference to poll fragment.
     * Polls uses the preference to check, if a user has already voted.
     * @return: UserPreference
     */
    abstract fun getUserPreference() : UserPreference

    protected open fun setRefreshing(state: Boolean) {
        // Only valid while the view exists. Otherwise findCachedView returns null and the !!
        // throws.
        this.findCachedView<SwipeRefreshLayout>(R.id.swipeToRefreshContainer)!!.isRefreshing = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is only created when an activity is attached. If it is not, later access to
        // the lateinit adapter throws.
        this.activity?.let{activity->
            val userPreferenece = getUserPreference()
            this.adapter = PollsAdapter(activity, userPreferenece)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_polls, container, false)
    }

    /**
     * Lifecycle method
     *
     * @see PollsAdapter
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.getRecyclerView()?.layoutManager = LinearLayoutManager(this.activity)

        this.getRecyclerView()?.adapter = this.adapter

        this.findCachedView<SwipeRefreshLayout>(R.id.swipeToRefreshContainer)!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@PollsFragment.match?.id.let { matchId ->
                    if (null != matchId) {
                        // Results come back through the polls events, which update the list and
                        // the indicator.
                        Data.getPolls().getMatchPolls(matchId).refresh(null)
                    }
                }

            }
        })
    }

    /**
     * Lifecycle method
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy. Clearing them stops a recreated view
        // from getting stale references.
        this.clearCache()
    }

    /**
     * Lifecycle method
     *
     * Calls onMatchChanged
     */
    override fun onResume() {
        super.onResume()
        // Re-reads the current poll state whenever the page comes back.
        this.onMatchChanged()
    }

    @Subscribe
    fun onPollsDataChangedEvent(event: PollsData.PollsDataChangedEvent) {
        // A data change only updates the indicator. The list itself is refreshed on the
        // loading-state event.
        refreshPollsState()
    }

    /**
     * EventBus subscriber, updates the polls when the loading state changes.
     *
     * @see Subscribe
     */
    @Subscribe
    fun onPollsLoadingStateChangedEvent(event: PollsData.PollsLoadingStateChangedEvent) {
        this.onMatchChanged()
    }

    override fun clearCache() {
        this.viewCache?.clear()
    }

    override fun getAdPage(): AdPage = AdPageShared.MATCH_CENTER_BUNDESLIGA_POLLS

    @Suppress("UNCHECKED_CAST")
    open fun <T : View> findCachedView(id: Int): T? {
        // The cache is created lazily on first lookup.
        val viewCache = this.viewCache ?: run {
            this.viewCache = HashMap()
            this.viewCache!!
        }

        var view = viewCache[id]

        // A cached null counts as a miss, so ids not found are searched again on each call.
        if (null == view) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache[id] = view
        }

        // The cast is unchecked. A wrong T only fails where the caller uses the result.
        return view as T?
    }

    override fun getTitleRes(): Int = R.string.polls

}
