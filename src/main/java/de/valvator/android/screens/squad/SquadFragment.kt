/*
 * Shows the BVB squad for the match currently held by the activity-scoped MatchFactsViewModel,
 * inflated under a theme passed in the fragment arguments. Each new facts value records the
 * tournament and home flags, installs a fresh SquadAdapter, and then hands the facts to the
 * fragment-scoped SquadViewModel, whose squad LiveData fills that adapter. Tapping a player opens
 * the player screen through the match center navigation graph, but only for competitive matches
 * outside the third league. The adapter must exist before the squad observer fires, which is why
 * it is created before the facts are forwarded.
 */
package de.valvator.android.screens.squad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.lineup.SquadPlayer
import de.valvator.android.databinding.FragmentSquadBinding
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.matchcenter.MatchCenterFragmentDirections
import de.valvator.android.screens.matchcenter.MatchFactsViewModel

@StabilityInferred(parameters = 0)
class SquadFragment : Fragment(), ItemClickListener {

    companion object {

        private const val ARG_THEME = "ARG_THEME"

        /**
         * The style resource goes into the arguments so that getContext can rebuild the themed
         * context after the fragment is recreated.
         */
        fun newInstance(@StyleRes theme: Int): SquadFragment {
            val fragment = SquadFragment().apply {
                arguments = bundleOf(
                    ARG_THEME to theme
                )
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentSquadBinding

    /**
     * These stay at their defaults until the first non-null facts arrive, so a tap before that
     * counts as competitive with tournament id 0.
     */
    private var tournamentId: Int = 0
    private var isHomeMatch: Boolean = false
    private var isCompetitive = true

    private val squadViewModel by viewModels<SquadViewModel>()
    private val matchFactsViewModel by activityViewModels<MatchFactsViewModel>()

    private fun onMatchFactsChanged(facts: MatchFacts?) {
        if (facts == null) return

        // A null tournament id differs from the friendly id, so it counts as competitive and is
        // then stored as 0.
        isCompetitive = facts.tournamentId != Tournament.FRIENDLY_GAME_BVB.id
        tournamentId = facts.tournamentId ?: 0
        isHomeMatch = facts.isHomeMatch

        // A new adapter for every facts value drops the previously shown list until the squad
        // observer submits the next one.
        binding.recyclerView.adapter = SquadAdapter(this@SquadFragment)

        // After the adapter is in place: the squad observer submits into it at once.
        squadViewModel.setMatchFacts(facts)
    }

    /**
     * When the debug flag is set, the fixed match id is requested before the observers are
     * registered in onViewCreated.
     */
    private fun applyDebugOverride() {
        if (SharedPrefsDebug.useBundesligaMatchForLineUp) {
            matchFactsViewModel.setMatchId(642761)
        }
    }

    /**
     * Non-player items, friendlies and third-league matches are ignored, so only the remaining
     * competitive matches navigate.
     */
    override fun onItemClick(clickedView: View, clickedItem: Any) {
        if (clickedItem !is SquadPlayer) return
        if (!isCompetitive) return
        if (tournamentId == Tournament.BUNDESLIGA_3.id) return

        val directions = MatchCenterFragmentDirections.actionMatchCenterFragmentToPlayer(isHomeMatch, clickedItem.id, tournamentId)
        findNavController().navigate(directions)
    }

    /**
     * Whenever arguments are present, each call builds a new wrapper over the activity with the
     * stored theme, and getInt yields 0 if the key is absent.
     */
    override fun getContext(): Context? {
        arguments?.run {
            val theme = getInt(ARG_THEME)
            return ContextThemeWrapper(requireActivity(), theme)
        }
        return super.getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating from the themed context rather than from the supplied inflater makes the
        // layout pick up the argument theme.
        binding = FragmentSquadBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyDebugOverride()

        // The facts observer is registered before the squad observer, so the adapter is normally
        // in place by the time a squad list is submitted.
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { onMatchFactsChanged(it) }

        squadViewModel.squad.observe(viewLifecycleOwner) { squad ->
            (binding.recyclerView.adapter as SquadAdapter).submitList(squad)
        }

        // An interstitial ad is loaded each time the view is created.
        AdManager
            .loadInterstitialAd(AdPlacement.MATCH_CENTER_SQUAD_INTERSTITIAL_BANNER, requireContext())
    }
}
