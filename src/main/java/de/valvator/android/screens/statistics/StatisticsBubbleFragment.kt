/*
 * Shows a match's statistics in a list and keeps it current from three view models that are also
 * bound into the data-binding layout. Match facts from an activity-scoped view model give the
 * statistics view model its match id and tell the adapter whether this is a home match. Each
 * statistics list then switches the screen between an empty-state label and the list with its
 * header views. Resuming reloads the statistics and refreshes the facts, swiping down reloads, and
 * tapping a value view moves the motion layout while starting or stopping refreshing.
 */
package de.valvator.android.screens.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import de.valvator.android.common.viewmodels.ClubNameModifierViewModel
import de.valvator.android.databinding.FragmentStatisticsBubbleBinding
import de.valvator.android.screens.matchcenter.MatchFactsViewModel

class StatisticsBubbleFragment : Fragment() {

    /**
     * Scoped to this fragment, while the two view models below are shared with the host activity
     * and any other fragments in it.
     */
    private val statisticsViewModel: StatisticsViewModel by viewModels()
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
    private val clubNameModifierViewModel: ClubNameModifierViewModel by activityViewModels()

    private val statisticsAdapter = StatisticsAdapter()

    private lateinit var binding: FragmentStatisticsBubbleBinding

    companion object {

        fun newInstance() = StatisticsBubbleFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStatisticsBubbleBinding.inflate(inflater, container, false).apply {
            // Lets LiveData expressions in the layout update with the view and stop when it is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            this@apply.statisticsViewModel = this@StatisticsBubbleFragment.statisticsViewModel
            this@apply.matchFactsViewModel = this@StatisticsBubbleFragment.matchFactsViewModel
            this@apply.clubNameModifierViewModel = this@StatisticsBubbleFragment.clubNameModifierViewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, not only on first display.
        statisticsViewModel.reload()
        matchFactsViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModels()
    }

    private fun setupViews() {
        binding.recyclerView.adapter = statisticsAdapter

        binding.awayValueView.setOnClickListener { onPrimaryClick(it) }
        binding.homeValueView.setOnClickListener { onSecondaryClick(it) }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onPrimaryClick(view: View) {
        // Tapping the away value moves the motion layout to its end state and starts refreshing;
        // the home value reverses both.
        binding.motionLayout.transitionToEnd()
        statisticsViewModel.startRefreshing()
    }

    private fun onSecondaryClick(view: View) {
        binding.motionLayout.transitionToStart()
        statisticsViewModel.stopRefreshing()
    }

    private fun onRefresh() {
        statisticsViewModel.reload()
    }

    private fun observeViewModels() {
        // Null facts are ignored, so the statistics keep their last match id until real facts
        // arrive.
        matchFactsViewModel.facts.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            statisticsViewModel.setMatchId(it.matchId)

            statisticsAdapter.setHomeMatch(it.isHomeMatch)
        }

        statisticsViewModel.statistics.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            // An empty list shows only the name label and hides the list and header views. It is
            // still submitted below, so old rows are cleared.
            if (it.isEmpty()) {
                binding.nameLabel.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.awayTeamLogo.visibility = View.GONE
                binding.valueView.visibility = View.GONE
                binding.separatorView.visibility = View.GONE
                binding.subtitleView.visibility = View.GONE
                binding.titleView.visibility = View.GONE
            } else {
                binding.nameLabel.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.awayTeamLogo.visibility = View.VISIBLE
                binding.valueView.visibility = View.VISIBLE
                binding.separatorView.visibility = View.VISIBLE
                binding.subtitleView.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
            }
            (binding.recyclerView.adapter as StatisticsAdapter).submitList(it)
        }
    }
}
