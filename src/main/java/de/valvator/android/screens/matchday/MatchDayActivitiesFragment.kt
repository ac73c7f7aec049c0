/*
 * Shows a paged, pull-to-refresh feed of match-day activities inside a Compose view hosted by a
 * Fragment, and routes item clicks to navigation, external URLs, poll voting or tracking. Match
 * facts from an activity-scoped ViewModel gate everything: the list renders only once facts exist,
 * and each facts emission sets the poll match id and reloads polls, whose results are passed on to
 * the activities ViewModel. The scroll position lives in a shared ViewModel, so it survives view
 * recreation. onCreateView builds the Compose content, and onViewCreated then registers the
 * LiveData observers. A flag lets the match-day tracking event fire once per resume.
 */
package de.valvator.android.screens.matchday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import de.valvator.android.common.compose.ComposableLifecycle
import de.valvator.android.common.compose.ListErrorMessage
import de.valvator.android.common.compose.ListProgressIndicator
import de.valvator.android.common.compose.modifyIf
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.matchday.stream.HtmlCode
import de.valvator.android.data.model.matchday.stream.Image
import de.valvator.android.data.model.matchday.stream.Marketing
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.Video
import de.valvator.android.data.model.polls.Vote
import de.valvator.android.extensions.navigateToNewsDetails
import de.valvator.android.extensions.navigateToVideo
import de.valvator.android.extensions.openUrl
import de.valvator.android.screens.bubbles.BubblesViewModel
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import de.valvator.android.screens.matchday.items.ItemMatchday
import de.valvator.android.screens.zoomimage.ZoomImageActivityDirections
import de.valvator.android.theme.BvbTheme
import de.valvator.android.tracking.model.Source
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Its view is a single ComposeView; all ViewModels below are scoped to the host activity, so they
 * are shared with other fragments there and outlive this fragment's view.
 */
class MatchDayActivitiesFragment : Fragment() {

    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
    private val activitiesViewModel: MatchDayActivitiesViewModel by activityViewModels()
    private val scrollPositionViewModel: ScrollPositionViewModel by activityViewModels()
    private val bubblesViewModel: BubblesViewModel by activityViewModels()

    private val pollViewModel: PollViewModel by activityViewModels()

    /**
     * Holds the ComposeView returned by onCreateView and is nulled in onDestroyView, so the
     * fragment keeps no reference to a destroyed view.
     */
    private var composeView: View? = null

    /**
     * True after each onResume; trackMatchFacts sets it false, so later facts emissions in the
     * same resumed period send no second match-day event.
     */
    private var trackingEnabled = true

    /**
     * Lazy because requireContext throws before the fragment is attached; the tracker is created
     * on first use.
     */
    private val matchDayTracking by lazy {
        MatchDayTracking(requireContext())
    }

    /**
     * Passed to ItemMatchday as the click callback and dispatches on the runtime type; any other
     * type, including a null item, falls through the when and does nothing.
     */
    private fun handleItemClick(clickedItem: Any) {
        when (clickedItem) {
            is News -> findNavController().navigateToNewsDetails(
                clickedItem.id,
                AdPlacement.MATCH_DAY_NEWS_DETAILS_INTERSTITIAL_BANNER,
                Source.MATCH_DAY
            )

            is Marketing -> {
                // The URL is opened first and the click is then tracked, both for every Marketing
                // click.
                requireContext().openUrl(clickedItem.clickUrl)
                matchDayTracking.trackMarketingClick(clickedItem)
            }

            is Video -> {
                openVideo(clickedItem)

                matchDayTracking.trackVideo(clickedItem)
            }

            is Vote -> pollViewModel.vote(clickedItem)

            is HtmlCode -> {
                // An HtmlCode item with an empty originUrl does nothing when clicked.
                if (clickedItem.originUrl.isNotEmpty()) {
                    requireContext().openUrl(clickedItem.originUrl)
                }
            }

            is Image -> {
                // The zoom screen takes an array of URLs plus the one to show; a single-element
                // array means only this image can be viewed.
                val imageUrls = arrayOf(clickedItem.imageUrl)
                ZoomImageActivityDirections
                    .actionZoomImage(imageUrls, clickedItem.imageUrl)
                    .apply(findNavController()::navigate)
            }
        }
    }

    /**
     * View callback from ItemMatchday; only Marketing items send a view event, all other
     * activities are ignored.
     */
    private fun trackActivity(activity: MatchDayActivity) {
        when (activity) {
            is Marketing -> matchDayTracking.trackMarketingView(activity)
            else -> Unit
        }
    }

    /**
     * Called from onViewCreated so viewLifecycleOwner exists; the observers are removed
     * automatically when the view is destroyed.
     */
    private fun observeViewModels() {
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { facts ->
            facts ?: return@observe

            // Polls are bound to the current match and loaded before any tracking happens.
            pollViewModel.matchId = facts.matchId
            pollViewModel.reloadPolls()

            if (trackingEnabled) {
                trackMatchFacts(facts)
            }
        }

        // Null emissions are skipped; a non-null poll list is handed to replaceActivities each
        // time.
        pollViewModel.polls.observe(viewLifecycleOwner) { polls ->
            polls ?: return@observe

            activitiesViewModel.replaceActivities(polls)
        }

        // Null emissions are ignored; a non-null voted poll updates its list item and is tracked.
        pollViewModel.votedPoll.observe(viewLifecycleOwner) { votedPoll ->
            if (votedPoll != null) {
                activitiesViewModel.updatePoll(votedPoll)

                matchDayTracking.trackPoll(votedPoll)
            }
        }
    }

    /**
     * The checks are case-sensitive substring tests: a URL containing "youtube" opens the in-app
     * player with an interstitial placement, one containing "videos.example" opens externally, and
     * any other URL does nothing.
     */
    private fun openVideo(clickedItem: Video) {
        val url = clickedItem.videoUrl
        if (url.contains("youtube")) {
            findNavController().navigateToVideo(
                url,
                AdPlacement.MATCH_DAY_VIDEO_PLAYER_INTERSTITIAL_BANNER
            )
        } else if (url.contains("videos.example")) {
            requireContext().openUrl(clickedItem.videoUrl)
        }
    }

    private fun trackMatchFacts(matchFacts: MatchFacts) {
        // The opponent is the team that is not the home side of this club: with isHomeMatch true
        // and away team "A" the opponent is "A"; otherwise it is the home team name.
        val opponent = if (matchFacts.isHomeMatch)
            matchFacts.awayTeamName
        else matchFacts.homeTeamName

        val data = MatchDayTracking.Data(
            matchFacts.matchId,
            matchFacts.matchDay,
            matchFacts.tournamentName,
            matchFacts.isHomeMatch,
            opponent
        )

        // The data is stored on the tracker before the match-day event is triggered.
        matchDayTracking.setData(data)
        matchDayTracking.trackMatchDay()

        // Blocks repeat tracking until the next onResume sets the flag again.
        trackingEnabled = false
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree lifecycle, so it is disposed with the
            // fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts as null until the LiveData emits, which the early return below relies on.
                val facts by matchFactsViewModel.facts.observeAsState()

                // Nothing is rendered until match facts are available
                val activities =
                    facts ?: return@setContent

                // The paging flow for this match is collected into LazyPagingItems, whose
                // loadState drives the progress, error and indicator logic below.
                val lazyActivityItems = activitiesViewModel
                    .getPagedMatchDayActivities(activities.matchId)
                    .collectAsLazyPagingItems()

                // True only after a user pull, which lets a pull refresh be told apart from the
                // silent reload at the top of the list.
                var refreshing by remember { mutableStateOf(false) }
                val refreshScope = rememberCoroutineScope()

                // A pull is ignored while a refresh load is already running, so polls and pages
                // are not reloaded twice at once.
                fun refresh() = refreshScope.launch {
                    if (lazyActivityItems.loadState.refresh !is LoadState.Loading) {
                        refreshing = true

                        pollViewModel.reloadPolls()

                        lazyActivityItems.refresh()
                    }
                }

                // The indicator spins only while the user pulled and the paging refresh is
                // loading; once the load finishes it hides even though refreshing stays true.
                val pullToRefreshState = rememberPullRefreshState(
                    refreshing && lazyActivityItems.loadState.refresh is LoadState.Loading,
                    onRefresh = ::refresh
                )

                // The start position comes from the shared ViewModel, which the ON_PAUSE handler
                // below fills in.
                val listState = rememberLazyListState(
                    scrollPositionViewModel.position,
                    scrollPositionViewModel.offset
                )
                // derivedStateOf changes only when the index-zero test flips, not on every
                // scrolled pixel, so the effect below restarts rarely.
                val startOfListReached by remember {
                    derivedStateOf {
                        listState.firstVisibleItemIndex == 0
                    }
                }
                // The effect restarts whenever the key changes, so the bubbles refresh on first
                // composition and each time the first item becomes or stops being the top visible
                // item.
                LaunchedEffect(startOfListReached) {
                    bubblesViewModel.refresh()
                }
                // snapshotFlow emits once at start and then whenever "exactly at the top" changes.
                // Each return to the very top reloads polls and paging data silently: refreshing
                // stays false, so the in-list progress item shows instead of the pull indicator.
                // The reload is skipped while a refresh load is already running, as it is on the
                // first composition (the polls then load with the match facts).
                LaunchedEffect(listState) {
                    snapshotFlow {
                        listState.firstVisibleItemIndex == 0
                                && listState.firstVisibleItemScrollOffset == 0
                    }.collectLatest { onStartOfList ->
                        if (onStartOfList
                            && lazyActivityItems.loadState.refresh !is LoadState.Loading
                        ) {
                            refreshing = false

                            pollViewModel.reloadPolls()

                            lazyActivityItems.refresh()
                        }
                    }
                }
                // Saving on pause lets rememberLazyListState restore the same item and offset when
                // the view is recreated.
                ComposableLifecycle { _, event ->
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        scrollPositionViewModel.apply {
                            position = listState.firstVisibleItemIndex
                            offset = listState.firstVisibleItemScrollOffset
                        }
                    }
                }

                BvbTheme {
                    // The interop connection lets scrolling inside this ComposeView take part in
                    // nested scrolling with View-based parents.
                    Box(modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .pullRefresh(pullToRefreshState)
                    ) {
                        LazyColumn(
                            state = listState,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Header row: while neither refresh nor prepend is loading, an error
                            // row appears only if one of them failed; while loading, the progress
                            // row shows only for silent reloads. For example, a reload at the top
                            // keeps refreshing false, so the progress item shows, whereas after a
                            // pull refreshing is true and only the pull indicator spins.
                            if (lazyActivityItems.loadState.refresh !is LoadState.Loading
                                && lazyActivityItems.loadState.prepend !is LoadState.Loading
                            ) {
                                if (lazyActivityItems.loadState.refresh is LoadState.Error
                                    || lazyActivityItems.loadState.prepend is LoadState.Error
                                ) {
                                    item {
                                        // With no items the message fills the whole viewport;
                                        // otherwise it is one row above the items.
                                        ListErrorMessage(
                                            Modifier.modifyIf(
                                                lazyActivityItems.itemCount == 0
                                            ) {
                                                fillParentMaxSize()
                                            },
                                            onRetry = { lazyActivityItems.retry() }
                                        )
                                    }
                                }
                            } else if (!refreshing) {
                                item {
                                    ListProgressIndicator(
                                        Modifier.modifyIf(
                                            lazyActivityItems.itemCount == 0
                                        ) {
                                            fillParentMaxSize()
                                        }
                                    )
                                }
                            }

                            items(
                                lazyActivityItems.itemCount
                            ) { index ->
                                val activity = lazyActivityItems[index]

                                // lazyActivityItems[index] can return null for an item not yet
                                // loaded, and ItemMatchday receives it as is together with the
                                // click and view-tracking callbacks.
                                ItemMatchday(activity, ::handleItemClick, listState) { item ->
                                    trackActivity(item)
                                }
                            }

                            // Footer row by append state: a retryable error row, a spinner while
                            // the next page loads, and nothing otherwise.
                            when (lazyActivityItems.loadState.append) {
                                is LoadState.Error -> item {
                                    ListErrorMessage(
                                        onRetry = { lazyActivityItems.retry() }
                                    )
                                }

                                is LoadState.Loading -> item {
                                    ListProgressIndicator()
                                }

                                else -> Unit
                            }
                        }

                        // Uses the same condition as the pull-refresh state, so the indicator and
                        // the gesture state agree.
                        PullRefreshIndicator(
                            refreshing
                                    && lazyActivityItems.loadState.refresh is LoadState.Loading,
                            pullToRefreshState,
                            Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }
        }.also {
            composeView = it
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-enables tracking so the next facts emission after resuming sends the match-day event
        // again.
        trackingEnabled = true
    }

    override fun onDestroyView() {
        // Cleared before super so the reference is gone by the time the view teardown completes.
        composeView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModels()
    }
}
