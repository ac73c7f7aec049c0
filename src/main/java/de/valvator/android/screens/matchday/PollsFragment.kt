/*
 * Shows the polls for the current match as a pull-to-refresh Compose list inside a fragment, and
 * passes the user's votes back to the poll view model. Both view models are scoped to the
 * activity, so match facts and poll state are shared with other fragments in that activity. When
 * match facts arrive, their match id is handed to the poll view model and the polls are reloaded.
 * The Compose content then redraws from the polls and loading LiveData. Observers are registered
 * in onViewCreated, after onCreateView has built the view.
 */
package de.valvator.android.screens.matchday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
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
import de.valvator.android.data.model.polls.Vote
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import de.valvator.android.screens.matchday.items.ItemMatchday
import de.valvator.android.theme.BvbTheme
import kotlinx.coroutines.launch

class PollsFragment : Fragment() {

    /**
     * Holds the ComposeView built in onCreateView and is cleared in onDestroyView, so the fragment
     * keeps no reference to a destroyed view.
     */
    private var view: View? = null
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
    private val pollViewModel: PollViewModel by activityViewModels()
    /**
     * Lazy because requireContext throws before the fragment is attached; its first use is inside
     * the votedPoll observer.
     */
    private val matchDayTracking by lazy { MatchDayTracking(requireContext()) }

    /**
     * Only Vote items do anything; clicks on any other item type are ignored.
     */
    private fun onItemClicked(clickedItem: Any?) {
        when (clickedItem) {
            is Vote -> pollViewModel.vote(clickedItem)
        }
    }

    private fun observeViewModels() {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and a
        // recreated view registers fresh ones without duplicates. The match id is assigned before
        // reloadPolls is called on each non-null emission.
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { matchFacts ->
            if (matchFacts == null) return@observe

            pollViewModel.matchId = matchFacts.matchId
            pollViewModel.reloadPolls()
        }

        // Each non-null voted poll reported by the view model is sent to tracking once per
        // emission.
        pollViewModel.votedPoll.observe(viewLifecycleOwner) { poll ->
            if (poll == null) return@observe

            matchDayTracking.trackPoll(pollVoting = poll)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val items by pollViewModel.polls.observeAsState()
                val isLoading by pollViewModel.loading.observeAsState()

                val coroutineScope = rememberCoroutineScope()
                // observeAsState yields null until the LiveData has a value, so an unknown loading
                // state counts as not refreshing.
                val isRefreshing = isLoading ?: false
                // A pull starts reloadPolls in a scope tied to this composition; the spinner then
                // follows the loading LiveData, not the pull itself.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = isRefreshing,
                    onRefresh = {
                        coroutineScope.launch { pollViewModel.reloadPolls() }
                    }
                )
                val lazyListState = rememberLazyListState()

                BvbTheme {
                    // The interop connection passes nested scrolls to any View-based scrolling
                    // parent, and pullRefresh receives the list's overscroll at the top.
                    Box(
                        modifier = Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .pullRefresh(state = pullRefreshState)
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            state = lazyListState,
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Count is 0 while polls are null. Keys must be unique, so two polls
                            // with the same id would make Compose throw.
                            items(
                                count = items?.count() ?: 0,
                                key = {
                                    items?.get(it)?.id ?: ""
                                }
                            ) {
                                ItemMatchday(
                                    item = items?.get(it),
                                    lazyListState = lazyListState,
                                    onClick = { item -> onItemClicked(item) }
                                )
                            }
                        }
                        // Declared after the list so it is drawn on top, centred at the top edge.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }
        }.also {
            view = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here matches the view's lifetime; onCreateView sets it again if
        // the view is recreated.
        view = null
    }

}
