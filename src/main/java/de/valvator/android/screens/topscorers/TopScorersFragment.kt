/*
 * Shows a tournament's top scorers inside the match center. When the shared match facts arrive,
 * the fragment installs a fresh adapter and asks its own view model to load scorers for that
 * tournament and season. The scorers list then toggles between an empty-state title and the list.
 * Tapping a scorer who is a club player opens the player screen. The theme, past-match flag and
 * tournament id come from the arguments that newInstance sets.
 */
package de.valvator.android.screens.topscorers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import de.valvator.android.advertising.AdManager
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.TopScorer
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.databinding.FragmentTopScorersBinding
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.matchcenter.MatchCenterFragmentDirections
import de.valvator.android.screens.matchcenter.MatchFactsViewModel

class TopScorersFragment : Fragment(), ItemClickListener {

    private lateinit var binding: FragmentTopScorersBinding

    private val matchFactsViewModel by activityViewModels<MatchFactsViewModel>()
    private val topScorersViewModel by viewModels<TopScorersViewModel>()

    override fun getContext(): Context? {
        // With arguments present, the activity is wrapped in the style from ARG_THEME. A missing
        // key reads as 0.
        arguments?.let {
            val themeRes = it.getInt(ARG_THEME)
            return ContextThemeWrapper(requireActivity(), themeRes)
        }
        return super.getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater comes from the themed context rather than the one passed in, so the layout
        // picks up the argument theme.
        binding = FragmentTopScorersBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new facts value replaces the adapter and reloads the scorers. A missing tournament
        // id is sent as 0.
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { matchFacts: MatchFacts? ->
            matchFacts ?: return@observe
            binding.scorersList.adapter = TopScorersAdapter(this)
            topScorersViewModel.loadScorers(matchFacts.tournamentId ?: 0, matchFacts.seasonId)
        }

        topScorersViewModel.getScorers().observe(viewLifecycleOwner) {
            val scorers = it ?: return@observe
            if (scorers.isEmpty()) {
                // Show title if there are no scorers.
                binding.titleView.visibility = View.VISIBLE
                binding.scorersContainer.visibility = View.GONE
            } else {
                binding.titleView.visibility = View.GONE
                binding.scorersContainer.visibility = View.VISIBLE
            }

            // This cast assumes the facts observer has already installed the adapter.
            val adapter = binding.scorersList.adapter as TopScorersAdapter
            adapter.submitList(scorers)
        }

        // An interstitial ad is requested every time the view is created.
        AdManager.loadInterstitialAd(AdPlacement.MATCH_CENTER_TOP_SCORER_INTERSTITIAL_BANNER, requireContext())
    }

    override fun onItemClick(clickedView: View, clickedItem: Any) {
        if (clickedItem !is TopScorer) return
        // Only scorers flagged as club players are clickable.
        if (!clickedItem.isBvbPlayer) return
        val isPastMatch = arguments?.getBoolean(ARG_IS_PAST_MATCH) ?: false
        // getInt returns 0 for a missing key, so navigation is skipped only when there are no
        // arguments at all.
        arguments?.getInt(ARG_TOURNAMENT_ID)?.let { tournamentId ->
            findNavController().navigate(
                MatchCenterFragmentDirections.actionMatchCenterFragmentToPlayer(
                    isPastMatch, clickedItem.id, tournamentId
                )
            )
        }
    }

    companion object {

        private const val ARG_IS_PAST_MATCH = "ARG_IS_PAST_MATCH"
        private const val ARG_THEME = "ARG_THEME"
        private const val ARG_TOURNAMENT_ID = "ARG_TOURNAMENT_ID"

        /**
         * Packs the theme, past-match flag and tournament id into the arguments read by getContext
         * and onItemClick.
         */
        fun newInstance(
            @StyleRes themeRes: Int,
            isPastMatch: Boolean,
            currentTournamentId: Int
        ): TopScorersFragment {

            return TopScorersFragment().apply {
                arguments = bundleOf(
                    ARG_IS_PAST_MATCH to isPastMatch,
                    ARG_TOURNAMENT_ID to currentTournamentId,
                    ARG_THEME to themeRes
                )
            }
        }
    }
}
