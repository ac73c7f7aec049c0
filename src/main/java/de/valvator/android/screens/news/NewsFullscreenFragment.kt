/*
 * Shows news items as a vertical pager of full-screen cards, where each fling snaps to one card.
 * State from NewsFullscreenViewModel is submitted to NewsFullscreenAdapter, and the saved position
 * in SharedPrefsNews is restored after the first submission. When scrolling comes to rest, the
 * scroll listener logs which news is shown, shows or hides the back-to-top button, fades the
 * sponsor overlay and re-enables playback. onPause stores the last visible index and stops
 * playback, and onResume re-enables playback and reloads the news. Taps open details, the video
 * player or an external URL, depending on the item type.
 */
package de.valvator.android.screens.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.SharedPrefsNews
import de.valvator.android.bindingadapter.setVisible
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.Instagram
import de.valvator.android.data.model.news.Twitter
import de.valvator.android.data.model.news.Video
import de.valvator.android.data.model.news.VideoSourceType
import de.valvator.android.databinding.FragmentNewsFullscreenBinding
import de.valvator.android.extensions.fadeIn
import de.valvator.android.extensions.fadeOut
import de.valvator.android.extensions.navigateToNewsDetails
import de.valvator.android.extensions.navigateToVideo
import de.valvator.android.extensions.openUrl
import de.valvator.android.extensions.trackEvent
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.home.HomePage
import de.valvator.android.screens.home.NavigationViewModel
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Source
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class NewsFullscreenFragment : Fragment(), ItemClickListener {

    private lateinit var binding: FragmentNewsFullscreenBinding

    /**
     * Scoped to the activity, so news state outlives this fragment's view and instance; the
     * navigation model is shared with the home screen, which emits page selections.
     */
    private val newsViewModel by activityViewModels<NewsFullscreenViewModel>()
    private val navigationViewModel by activityViewModels<NavigationViewModel>()

    /**
     * Stays false until the first non-empty list has been submitted and the position restored;
     * until then onResume skips position tracking, so the first event comes from submitNews.
     */
    private var scrollRestored = false

    /**
     * Built once per fragment instance, so it outlives view recreation; PREVENT_WHEN_EMPTY holds
     * back RecyclerView state restoration until the list has items.
     */
    private val adapter = createAdapter()

    /**
     * onScrolled only refreshes the back-to-top button; the heavier work waits for
     * SCROLL_STATE_IDLE, which comes after the snap helper has settled on a card.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    trackNewsPosition(recyclerView)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    setBackToTopVisibility(layoutManager)
                    updateSponsorOverlay(layoutManager, recyclerView)
                    setPlaybackEnabled(true)
                }
                else -> Unit
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            setBackToTopVisibility(layoutManager)
        }
    }

    private fun createAdapter(): NewsFullscreenAdapter {
        return NewsFullscreenAdapter(this).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * Must run before observeViewModels so the adapter is attached before any list is submitted.
     */
    private fun setupRecyclerView() = binding.rvNewsList.apply {
        adapter = this@NewsFullscreenFragment.adapter
        addOnScrollListener(scrollListener)

        val context = requireContext()
        addItemDecoration(VerticalPageIndicatorDecoration(context))

        // The snap helper settles each fling on a single card, which gives the page-by-page
        // behaviour.
        val snapHelper = PagerSnapHelper().also { it.attachToRecyclerView(this) }
    }

    private fun observeViewModels() {
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collects only while the view is STARTED and restarts on each start.
                newsViewModel.state.collectLatest {
                    submitNews(it)
                }
            }
        }

        // This runs on the view's scope without repeatOnLifecycle, so it is not paused when the
        // view stops and ends with the view. It reacts only to HomePage.NEWS.
        viewLifecycleOwner.lifecycleScope.launch {
            navigationViewModel.observePages().collect {
                if (it == HomePage.NEWS) {
                    // Selecting the news page again from the home navigation jumps back to the
                    // first card.
                    binding.rvNewsList.scrollToPosition(0)
                }
            }
        }
    }

    private fun loadNews(showProgressIndicator: Boolean = false) {
        newsViewModel.refresh(showProgressIndicator)
    }

    /**
     * Stores the last visible index, not the first, and submitNews scrolls back to that index
     * after a reload.
     */
    private fun saveScrollPosition() {
        val layoutManager = binding.rvNewsList.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        SharedPrefsNews.scrollPosition = lastVisibleItemPosition
    }

    private fun trackNewsPosition(recyclerView: RecyclerView, position: Int? = null) {
        // NO_POSITION is returned when no card is fully visible, so a half-snapped view logs
        // nothing.
        val pos = position ?: (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (pos != RecyclerView.NO_POSITION) {
            // Reads the view model's current list; getOrNull returns null for an index past its
            // end, and then nothing is logged.
            val item = newsViewModel.state.value.news.getOrNull(pos)

            // Only News items are logged; ad cards, videos and social posts are skipped.
            if (item is News) {
                trackEvent(
                    TrackingEvent.NewsPosition(
                        id = item.id,
                        url = item.url,
                        title = item.title,
                        category = item.category,
                        categoryId = item.categoryId,
                        createdAt = item.createdAt,
                        publishedAt = item.publishedAt,
                        ranking = item.ranking,
                        teaser = item.teaser?.title,
                        position = pos.inc()
                    )
                )
            }
        }
    }

    private fun setPlaybackEnabled(enablePlayback: Boolean) {
        val layoutManager = binding.rvNewsList.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // The adapter is given the last visible index together with the flag. Playback is disabled
        // in onPause and enabled again in onResume and whenever scrolling comes to rest.
        adapter.refreshPlayback(lastVisibleItem, enablePlayback)
    }

    override fun onItemClick(clickedView: View, clickedItem: Any) {
        val navController = findNavController()
        Timber.d("clicked item $clickedItem")
        when (clickedItem) {
            is News -> {
                navController.navigateToNewsDetails(clickedItem.id, AdPlacement.NEWS_DETAILS_INTERSTITIAL_BANNER, Source.NEWS)
            }

            is Video -> {
                // YouTube videos open in the in-app player and are logged. Other videos open in
                // the browser only when the URL contains the given host fragment; otherwise the
                // tap does nothing.
                if (clickedItem.sourceType == VideoSourceType.YOUTUBE) {
                    navController.navigateToVideo(clickedItem.url, AdPlacement.VIDEO_PLAYER_INTERSTITIAL_BANNER)
                    trackEvent(
                        TrackingEvent.Video(
                            id = clickedItem.id,
                            title = clickedItem.title,
                            source = Source.NEWS
                        )
                    )
                } else if (clickedItem.url.contains("tv.club.example")) {
                    requireContext().openUrl(clickedItem.url)
                }
            }

            is Twitter -> {
                requireContext().openUrl(clickedItem.url)
                trackEvent(
                    TrackingEvent.Twitter(
                        id = clickedItem.id,
                        title = clickedItem.title.orEmpty(),
                        source = Source.NEWS
                    )
                )
            }
            is Instagram -> {
                requireContext().openUrl(clickedItem.url)
                trackEvent(
                    TrackingEvent.Instagram(
                        id = clickedItem.id,
                        title = clickedItem.title.orEmpty(),
                        source = Source.NEWS
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model and lifecycle owner are bound to the layout, which allows layout bindings
        // to observe the state.
        binding = FragmentNewsFullscreenBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = newsViewModel
        }

        setupRecyclerView()
        observeViewModels()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        saveScrollPosition()
        setPlaybackEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        trackEvent(TrackingEvent.News)

        if (scrollRestored) {
            trackNewsPosition(binding.rvNewsList)
        }

        setPlaybackEnabled(true)
        // Reloads on every resume without the progress indicator; the swipe-refresh path passes
        // true instead.
        loadNews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.setOnRefreshListener {
            // Clears the saved position before the reload; submitNews treats a negative value as
            // index 0 when logging.
            SharedPrefsNews.scrollPosition = -1
            loadNews(showProgressIndicator = true)
        }

        binding.btnBackToTop.setOnClickListener {
            val layoutManager = binding.rvNewsList.layoutManager as LinearLayoutManager
            // Jumps without animation; the button is hidden right away instead of waiting for the
            // scroll listener.
            layoutManager.scrollToPosition(0)
            binding.btnBackToTop.setVisible(false)
        }
    }

    private fun submitNews(state: NewsUiState) {
        // Ignores states that arrive while the fragment is not attached to an activity.
        if (activity == null) {
            return
        }

        // While a refresh is running, or when the list is empty, the old list stays on screen.
        if (state.news.isNotEmpty() && !state.isRefreshing) {
            // The callback runs after the new list has been applied, so layout positions match the
            // new data.
            adapter.submitList(state.news) {
                val layoutManager = binding.rvNewsList.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // For example, saved index 5 with last visible index 2 scrolls to 5; when the two
                // already match, no scroll happens.
                if (SharedPrefsNews.scrollPosition != lastVisibleItem) {
                    binding.rvNewsList.scrollToPosition(SharedPrefsNews.scrollPosition)
                }

                // Logs the restored card once per fragment instance, using the saved index,
                // because no idle scroll event happens after a programmatic restore.
                if (!scrollRestored) {
                    val pos = if (SharedPrefsNews.scrollPosition >= 0) SharedPrefsNews.scrollPosition else 0
                    trackNewsPosition(binding.rvNewsList, pos)
                    scrollRestored = true
                }
            }
        }
    }

    private fun setBackToTopVisibility(layoutManager: LinearLayoutManager) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Visible once the first visible index is 1 or more; at index 0 the button is hidden.
        binding.btnBackToTop.setVisible(firstVisibleItem >= 1)
    }

    // Hides the sponsor overlay while an ad card is shown
    private fun updateSponsorOverlay(layoutManager: LinearLayoutManager, recyclerView: RecyclerView) {
        val pos = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION occurs when the list shows nothing; indexing currentList then would fail.
        if (pos == RecyclerView.NO_POSITION) {
            return
        }

        // Uses the adapter's current list rather than the view model state, so the index refers to
        // what is drawn.
        val currentList = (recyclerView.adapter as NewsFullscreenAdapter).currentList

        if (currentList[pos] is NewsFullScreenAdCard) {
            binding.ivSponsorTransparent.fadeOut()
        } else {
            binding.ivSponsorTransparent.fadeIn()
        }
    }
}
