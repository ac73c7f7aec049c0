/*
 * Shows shortcut buttons that each open a page of the match center for the match held in the
 * activity-scoped launch view model. Once the view exists, the launch info flow is collected while
 * the view is at least started, and each non-null value sets the button visibility and click
 * handlers again. A click navigates with the match id, tournament id and chosen page. It then
 * resets the activity-scoped match facts view model and gives it the same match id.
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
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.data.model.Tournament
import de.valvator.android.databinding.FragmentFloatingButtonBinding
import de.valvator.android.screens.matchcenter.MatchCenterFragmentDirections
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FloatingButtonFragment : Fragment()
{
    private var _binding: FragmentFloatingButtonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val launchViewModel: LaunchViewModel by activityViewModels()
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        _binding = FragmentFloatingButtonBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the current launch info is applied again; null values are skipped, leaving the
            // buttons as last set.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    launchViewModel.launchInfo.collectLatest {
                        it?.let { setupButtons(it) }
                    }
                }
            }
        }
    }

    private fun setupButtons(launchInfo: LaunchInfo)
    {

        val tournamentsForRanking = listOf(
            Tournament.DFB_CUP,
            Tournament.BUNDESLIGA_3,
            Tournament.FRIENDLY_GAME_BVB
        )
        // For BUNDESLIGA_3 only button two becomes GONE, while buttons one and four stay INVISIBLE
        // and keep their layout space. For FRIENDLY_GAME_BVB all three become GONE. Button three
        // is never changed here and keeps its layout visibility.
        val isTournamentForRanking = tournamentsForRanking.contains(launchInfo.tournament)
        val isFriendlyGame = launchInfo.tournament == Tournament.FRIENDLY_GAME_BVB
        binding.buttonTwo.visibility =
            if (isTournamentForRanking || isFriendlyGame) View.GONE else View.INVISIBLE
        binding.buttonOne.visibility =
            if (isFriendlyGame) View.GONE else View.INVISIBLE
        binding.buttonFour.visibility =
            if (isFriendlyGame) View.GONE else View.INVISIBLE

        // Listeners are replaced on every emission, so a click always uses the most recently
        // received launch info.
        binding.buttonFour.setOnClickListener { onTopScorersClick(launchInfo, it) }
        binding.buttonOne.setOnClickListener { onScoreboardClick(launchInfo, it) }
        binding.buttonTwo.setOnClickListener { onRankingClick(launchInfo, it) }
        binding.buttonThree.setOnClickListener { onSquadClick(launchInfo, it) }

        /* Show the filter menu only when an event is set */
        binding.menu.visibility = launchInfo.title?.let {
            // Any non-null title counts, so only a null title hides the menu.
            View.VISIBLE
        } ?: View.GONE
    }

    private fun onScoreboardClick(launchInfo: LaunchInfo, view: View)
    {
        openMatchCenterPage(launchInfo, MatchCenterPage.SCOREBOARD)
    }

    private fun onSquadClick(launchInfo: LaunchInfo, view: View)
    {
        openMatchCenterPage(launchInfo, MatchCenterPage.SQUAD)
    }

    private fun onRankingClick(launchInfo: LaunchInfo, view: View)
    {
        openMatchCenterPage(launchInfo, MatchCenterPage.RANKING)
    }

    private fun onTopScorersClick(launchInfo: LaunchInfo, view: View)
    {
        openMatchCenterPage(launchInfo, MatchCenterPage.TOP_SCORERS)
    }

    /**
     * All four click handlers end up here and differ only in the page passed; the clicked view is
     * not used.
     */
    private fun openMatchCenterPage(launchInfo: LaunchInfo, matchCenterPage: MatchCenterPage)
    {
        val event = launchInfo.matchId
        val tournament = launchInfo.tournament.id
        findNavController().navigate(
            MatchCenterFragmentDirections.actionMatchCenterFragmentToMatchCenterGraph(
                event, false, tournament,
                true, true,
                matchCenterPage
            )
        )
        // The reset comes before setMatchId, so state from an earlier match is cleared before the
        // new id is set.
        matchFactsViewModel.reset()
        matchFactsViewModel.setMatchId(event)
    }
}
