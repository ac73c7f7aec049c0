/*
 * Shows a ranking list in the match center, styled with a theme passed as an argument. Rankings
 * come from a fragment-scoped RankingViewModel. Match facts shared across the activity set the
 * ranking factors it uses and pick which interstitial ad placement to load. Club name modifiers
 * from another shared view model are pushed to the adapter while the view is started. submitItems
 * switches between the empty text and the list and refreshes the rows of the two teams in the
 * selected pair.
 */
package de.valvator.android.screens.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.valvator.android.R
import de.valvator.android.advertising.AdManager
import de.valvator.android.common.viewmodels.ClubNameModifierViewModel
import de.valvator.android.data.model.RankingFactors
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.rankings.RankingItem
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.valvator.android.databinding.FragmentRankingBinding
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RankingFragment : Fragment() {

    companion object {
        fun newInstance(
                theme: Int
        ) = RankingFragment().apply {
            // The theme is stored under "ARG_THEME" and read back in getContext.
            arguments = bundleOf("ARG_THEME" to theme)
        }
    }

    private lateinit var binding: FragmentRankingBinding
    
    private val rankingViewModel: RankingViewModel by viewModels()
    private val clubNameModifierViewModel: ClubNameModifierViewModel by activityViewModels()
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
    /**
     * Built on first use and kept for the fragment's lifetime, so a recreated view gets the same
     * adapter.
     */
    private val rankingAdapter: RankingAdapter by lazy { RankingAdapter(rankingViewModel) }

    // Wraps the activity in the theme passed via arguments, falling back to the default style
    override fun getContext(): Context? {
        val theme = arguments?.getInt("ARG_THEME", R.style.AppTheme) 
                ?: R.style.AppTheme
        return ContextThemeWrapper(requireActivity(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext goes through the overridden getContext, so the layout is inflated with
        // the themed wrapper, not the plain activity context.
        binding = FragmentRankingBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from another screen.
        rankingViewModel.reloadFactors()
    }

    private fun submitItems(
        newList: List<RankingItem>,
        clickedItemHistory: Pair<Int, Int>
    ) {
        if (newList.isEmpty()) {
            binding.textView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.textView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        rankingAdapter.submitList(newList)
        
        // indexOfFirst gives -1 when no TeamTournamentRanking has the id. For a pair (5, 9) where
        // only team 9 is listed, just the second index is refreshed.
        val selectedIndex = newList.indexOfFirst {
            it is TeamTournamentRanking && it.teamId == clickedItemHistory.first
        }
        val anotherSelectedIndex = newList.indexOfFirst {
            it is TeamTournamentRanking && it.teamId == clickedItemHistory.second
        }

        if (selectedIndex >= 0) rankingAdapter.notifyItemChanged(selectedIndex)
        if (anotherSelectedIndex >= 0) rankingAdapter.notifyItemChanged(anotherSelectedIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = rankingAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start.
            // collectLatest drops an unfinished handler when a newer modifier value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                clubNameModifierViewModel.modifiers.collectLatest {
                    rankingAdapter.setClubNameModifiers(it)
                }
            }
        }

        rankingViewModel.apply {
            ranking.observe(viewLifecycleOwner) {
                // A null ranking is ignored, so the list shown before stays on screen.
                if (it == null) return@observe
                submitItems(it, selectedPair)
            }
        }
        
        matchFactsViewModel.facts.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // A null tournamentId or matchWeek becomes 0. seasonId is passed unchanged.
            rankingViewModel.setRankingFactors(RankingFactors(
                it.tournamentId ?: 0,
                it.seasonId, 
                it.matchWeek ?: 0
            ))
            AdManager.loadInterstitialAd(
                when (it.isFinished) {
                    true -> AdPlacement.MATCH_CENTER_RANKINGS_PAST_MATCH_INTERSTITIAL_BANNER
                    false -> AdPlacement.MATCH_CENTER_RANKINGS_FUTURE_MATCH_INTERSTITIAL_BANNER
                },
                requireContext()
            )
        }
    }
}
