/*
 * Shows the season's matches in a RecyclerView. The list comes from ScheduleViewModel's uiState,
 * the selected match from LaunchViewModel's launch info, and match facts from MatchFactsViewModel,
 * all passed into one ScheduleAdapter. The view models are activity-scoped, so other screens of
 * the same activity share their state with this fragment. The binding exists only between
 * onCreateView and onDestroyView. The flows are collected only while the view is at least STARTED.
 * Each list submission and each launch info runs scrollToNextMatch, which stops scrolling after
 * its first scroll made while launch info was present.
 */
package de.valvator.android.screens.schedule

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
import de.valvator.android.MainGraphDirections
import de.valvator.android.R
import de.valvator.android.common.viewmodels.BwinViewModel
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.data.model.ScheduleItem
import de.valvator.android.databinding.FragmentScheduleBinding
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The home tab SCHEDULE: the season's matches with the filter tags above and the match center
 * shortcuts below. A tap on a match opens its match center.
 */
class ScheduleFragment : Fragment(), ItemClickListener {

    companion object {
        fun newInstance() = ScheduleFragment()
    }

    private var _binding: FragmentScheduleBinding? = null
    /**
     * Throws outside the view's lifetime; code that may run after onDestroyView reads _binding
     * instead, as scrollToNextMatch does.
     */
    private val binding get() = _binding!!

    private val scheduleViewModel: ScheduleViewModel by activityViewModels()
    private val launchViewModel: LaunchViewModel by activityViewModels()
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
    private val bwinViewModel: BwinViewModel by activityViewModels()

    private lateinit var adapter: ScheduleAdapter

    /**
     * The list scrolls to the next match once; after that, and when the view comes back with a
     * saved state, the user's scroll position is kept.
     */
    private var hasScrolledToNextMatch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScheduleBinding.inflate(inflater, container, false)
        // A saved state means the view is being recreated, so the automatic scroll is turned off
        // and the position the RecyclerView restores is kept.
        if (savedInstanceState != null) hasScrolledToNextMatch = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragments are added only on the first creation; after recreation the child
        // FragmentManager restores them itself, and replacing them would discard those instances.
        if (childFragmentManager.findFragmentById(R.id.firstFragmentContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.firstFragmentContainer, FilterStatusFragment())
                .replace(R.id.secondFragmentContainer, FloatingButtonFragment())
                .commit()
        }
        adapter = ScheduleAdapter(this)
        adapter.setBwinViewModel(bwinViewModel)
        // Keeps a layout manager that the layout XML may already have set.
        if (binding.recyclerView.layoutManager == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        binding.recyclerView.adapter = adapter

        // Null facts are ignored, so the adapter keeps the last facts it received.
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { facts ->
            facts?.let { adapter.setMatchFacts(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so no UI update runs while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    launchViewModel.launchInfo.collectLatest { launchInfo ->
                        launchInfo?.let {
                            // The selected match id is set before the scroll, because
                            // scrollToNextMatch scrolls to adapter.getSelectedPosition().
                            adapter.setSelectedMatchId(it.matchId)
                            scrollToNextMatch()
                        }
                    }
                }
                launch {
                    scheduleViewModel.uiState.collectLatest { uiState ->
                        binding.progressBar.visibility =
                            if (uiState.isLoading) View.VISIBLE else View.GONE
                        // The empty text appears only after loading ends with no items; while
                        // loading, only the progress bar shows.
                        binding.textView.visibility =
                            if (!uiState.isLoading && uiState.scheduleItems.isEmpty()) View.VISIBLE else View.GONE
                        // The commit callback runs once the new list is in place, so currentList
                        // and the selected position already reflect these items when it scrolls.
                        adapter.submitList(uiState.scheduleItems.filterIsInstance<ScheduleItem>()) {
                            scrollToNextMatch()
                        }
                    }
                }
            }
        }
    }

    /**
     * The scroll is guarded against a destroyed view, because submitList callbacks can arrive
     * late, and against an empty list. The flag is set only when launch info exists. Example:
     * items arrive before launch info, so it scrolls with no selected match and the flag stays
     * false; once launch info arrives, it scrolls again and sets the flag, and later list updates
     * keep the user's position.
     */
    private fun scrollToNextMatch() {
        val binding = _binding ?: return
        if (hasScrolledToNextMatch || adapter.currentList.isEmpty()) return
        binding.recyclerView.scrollToPosition(adapter.getSelectedPosition())
        hasScrolledToNextMatch = launchViewModel.launchInfo.value != null
    }

    override fun onItemClick(clickedView: View, clickedItem: Any) {
        if (clickedItem !is ScheduleItem) return
        // False when launch info is null or names another match.
        val isNextMatch = clickedItem.matchId == launchViewModel.launchInfo.value?.matchId
        findNavController().navigate(
            MainGraphDirections.matchCenterAction(
                clickedItem.matchId, clickedItem.isPastMatch, clickedItem.tournamentId,
                isNextMatch, clickedItem.isScheduled,
                MatchCenterPage.UNDEFINED
            )
        )
        // The view model is shared with the match center: old facts are cleared first.
        matchFactsViewModel.reset()
        matchFactsViewModel.setMatchId(clickedItem.matchId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }
}
