/*
 * Shows the starting formations, reserves and substitutions of two teams for one match. Match
 * facts from a view model shared with the activity are passed into a screen-local view model,
 * whose UI state is then collected to fill six lists, two club logos and a title. onCreateView
 * inflates the views through a theme-wrapped context. onViewCreated installs the adapters before
 * observation starts, because the collector casts each list's adapter to a concrete type. Tapping
 * a player in the first formation list can open a player screen, and an interstitial ad load is
 * started once the view exists.
 */
package de.valvator.android.screens.lineup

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.R
import de.valvator.android.advertising.AdManager
import de.valvator.android.bindingadapter.loadImage
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.lineup.LineUpPlayer
import de.valvator.android.databinding.FragmentLineUpBinding
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.recyclerview.VerticalItemDecoration
import de.valvator.android.screens.matchcenter.MatchCenterFragmentDirections
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LineUpFragment : Fragment(), ItemClickListener {

    companion object {
        private const val ARG_THEME = "ARG_THEME"

        /**
         * The style resource is stored in the arguments so that getContext can read it back and
         * wrap the activity with it.
         */
        fun newInstance(@StyleRes theme: Int) = LineUpFragment().apply {
            arguments = bundleOf(
                ARG_THEME to theme,
            )
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentLineUpBinding

    private val lineUpViewModel: LineUpViewModel by viewModels()
    /**
     * Scoped to the activity, so facts loaded by other screens of the same activity reach this
     * fragment.
     */
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()

    private fun observeViewModels() {
        // Null facts are skipped, and each non-null value is handed on so that
        // lineUpViewModel.uiState carries it.
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { matchFacts ->
            matchFacts ?: return@observe

            lineUpViewModel.setMatchFacts(matchFacts)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start;
            // collectLatest cancels an unfinished block when a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lineUpViewModel.uiState.collectLatest { uiState ->
                    val matchFacts = uiState.matchFacts ?: return@collectLatest

                    // When the first team's formation code equals "10", only the title text is
                    // shown, and the return below leaves every list and logo untouched.
                    val hasStartTime = matchFacts.lineUp.bvbTeam.formationCode == "10"

                    if (hasStartTime) {
                        binding.titleText.visibility = View.VISIBLE
                        binding.scrollView.visibility = View.GONE

                        return@collectLatest
                    } else {
                        binding.titleText.visibility = View.GONE
                        binding.scrollView.visibility = View.VISIBLE
                    }

                    // load team images
                    loadImage(
                        binding.firstImage,
                        matchFacts.lineUp.bvbTeam.clubLogoUrl,
                        true,
                    )
                    loadImage(
                        binding.secondImage,
                        matchFacts.lineUp.opponentTeam.clubLogoUrl,
                        true,
                    )

                    // load team players
                    (binding.thirdList.adapter as LineUpReservesAdapter)
                        .submitList(matchFacts.lineUp.bvbTeam.reservePlayers)
                    (binding.fifthList.adapter as LineUpSubstitutionsAdapter)
                        .submitList(matchFacts.lineUp.bvbSubstitutions)

                    // 1 team
                    with(matchFacts.lineUp.bvbTeam) {
                        val bvbFormation = this.formationCode

                        // A fresh layout manager is built on every emission from the current
                        // formation code; the flag is true here and false for the second team.
                        binding.firstList.layoutManager = LineUpFormationLayoutManager(requireContext()).apply {
                            setFormation(bvbFormation, true)
                        }

                        (binding.firstList.adapter as LineUpFormationAdapter)
                            .submitList(this.startingPlayers)

                        // The row count is the character length of the formation code, so a
                        // four-character code gives 4 and picks space_tiny below.
                        binding.firstList.applyFormationDecoration(
                            rowCount = bvbFormation.length,
                            isGoalieOnTop = true,
                        )
                    }

                    // 2 team
                    (binding.fourthList.adapter as LineUpReservesAdapter)
                        .submitList(matchFacts.lineUp.opponentTeam.reservePlayers)
                    (binding.sixthList.adapter as LineUpSubstitutionsAdapter)
                        .submitList(matchFacts.lineUp.opponentSubstitutions)

                    with(matchFacts.lineUp.opponentTeam) {
                        val opponentFormation = this.formationCode

                        binding.secondList.layoutManager = LineUpFormationLayoutManager(requireContext()).apply {
                            setFormation(opponentFormation, false)
                        }

                        (binding.secondList.adapter as LineUpFormationAdapter)
                            .submitList(this.startingPlayers)

                        binding.secondList.applyFormationDecoration(
                            rowCount = opponentFormation.length,
                            isGoalieOnTop = false,
                        )
                    }
                }
            }
        }
    }

    private fun RecyclerView.applyFormationDecoration(
        rowCount: Int,
        isGoalieOnTop: Boolean,
    ) {
        // Maps the row count to a spacing resource, for example 5 gives space_tiny_few, and any
        // count outside 3 to 6, such as 7, falls back to space_default.
        val resSpaceValue: Int = when (rowCount) {
            3 -> R.dimen.space_default
            4 -> R.dimen.space_tiny
            5 -> R.dimen.space_tiny_few
            6 -> R.dimen.space_enormous
            else -> R.dimen.space_default
        }

        for (i in 0 until itemDecorationCount) {
            removeItemDecorationAt(i)
        }

        val direction: VerticalItemDecoration.Config = if (isGoalieOnTop) {
            VerticalItemDecoration.Config.FROM_TOP_TO_BOTTOM
        } else {
            VerticalItemDecoration.Config.FROM_BOTTOM_TO_TOP
        }

        // Adds one vertical spacing decoration; the direction comes from isGoalieOnTop, so the
        // first team is spaced top to bottom and the second bottom to top.
        addItemDecoration(
            VerticalItemDecoration(resSpaceValue, direction),
        )
    }

    private fun loadDebugMatchFacts() {
        // Depends on a debug preference; when it is set, a fixed match id is requested from the
        // shared view model, which then emits its facts through the observer above.
        if (SharedPrefsDebug.useBundesligaMatchForLineUp) {
            matchFactsViewModel.setMatchId(642761)
        }
    }

    private fun setupRecyclerViews() {
        // The reserve lists are laid out as two-column grids.
        binding.thirdList.layoutManager = GridLayoutManager(context, 2)
        binding.thirdList.adapter = LineUpReservesAdapter()

        binding.fourthList.layoutManager = GridLayoutManager(context, 2)
        binding.fourthList.adapter = LineUpReservesAdapter()

        binding.fifthList.adapter = LineUpSubstitutionsAdapter()
        binding.sixthList.adapter = LineUpSubstitutionsAdapter()

        // Only the first formation list receives this fragment as its click listener, so
        // onItemClick is reached only from that team's players.
        binding.firstList.adapter = LineUpFormationAdapter(this)
        binding.secondList.adapter = LineUpFormationAdapter()
    }

    override fun onItemClick(clickedView: View, clickedItem: Any) {
        if (clickedItem is LineUpPlayer) {
            // Navigation needs all of these: the player is flagged, facts are loaded, a current
            // season id is known and equals the facts' season id, and a tournament id exists. If
            // any check fails, the method returns without doing anything.
            if (clickedItem.isBvbPlayer) {
                val matchFacts = matchFactsViewModel.facts.value ?: return

                val currentSeasonId = lineUpViewModel.uiState.value.currentSeasonId ?: return

                if (currentSeasonId != matchFacts.seasonId) {
                    return
                }

                val isBvbHeim = matchFacts.isHomeMatch
                val tournamentId = matchFacts.tournamentId ?: return

                // The destination receives the home-match flag, the player's id and the tournament
                // id.
                findNavController().navigate(
                    MatchCenterFragmentDirections.actionMatchCenterFragmentToPlayer(
                        isBvbHeim,
                        clickedItem.id,
                        tournamentId,
                    ),
                )
            }
        }
    }

    /**
     * When arguments exist, getInt yields the stored theme, or 0 if the key is absent, and a new
     * wrapper around the activity is returned on each call. requireActivity throws if the fragment
     * is not attached. Without arguments, the default context is returned.
     */
    override fun getContext(): Context? {
        arguments?.getInt(ARG_THEME)?.let { theme ->
            return ContextThemeWrapper(requireActivity(), theme)
        }

        return super.getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater is cloned with the themed context so the inflated views take the theme
        // passed to newInstance.
        binding = FragmentLineUpBinding.inflate(
            inflater.cloneInContext(context),
            container,
            false,
        )
        // Lets the layout's binding expressions observe LiveData for the lifetime of the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lineUpViewModel = lineUpViewModel
        binding.matchFactsViewModel = matchFactsViewModel

        // Layout changes inside the container are animated without also animating its parent
        // views.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observeViewModels, because the collector casts each list's adapter and
        // would fail on a missing one.
        setupRecyclerViews()
        loadDebugMatchFacts()

        observeViewModels()

        // Tapping labelTwo switches the loading flag in the screen's view model.
        binding.labelTwo.setOnClickListener {
            lineUpViewModel.toggleLoading()
        }

        // Init interstitial ad
        AdManager.loadInterstitialAd(
            AdPlacement.MATCH_CENTER_LINEUPS_INTERSTITIAL_BANNER,
            requireContext(),
        )
    }
}
