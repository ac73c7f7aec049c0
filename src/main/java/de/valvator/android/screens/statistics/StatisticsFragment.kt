/*
 * Shows a match's statistics as a list, taking the match id and home/away flag from the
 * activity-shared match facts model and passing them to a fragment-scoped statistics model. The
 * binding is inflated in onCreateView, then listeners and observers are attached in onViewCreated,
 * and every resume reloads both models. The observers use viewLifecycleOwner, so they are removed
 * when the view is destroyed.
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
import de.valvator.android.databinding.FragmentStatisticsBinding
import de.valvator.android.screens.matchcenter.MatchFactsViewModel

class StatisticsFragment : Fragment() {

    companion object {
        fun create(): StatisticsFragment {
            return StatisticsFragment()
        }
    }

    private val statisticsViewModel by viewModels<StatisticsViewModel>()
    /**
     * Activity-scoped, so other fragments in the same activity share this instance; the statistics
     * model above is scoped to this fragment.
     */
    private val matchFactsViewModel by activityViewModels<MatchFactsViewModel>()
    private val clubNameModifierViewModel by activityViewModels<ClubNameModifierViewModel>()
    /**
     * The adapter belongs to the fragment rather than the view, so the same instance is reattached
     * whenever the view is recreated.
     */
    private val adapter = StatisticsAdapter()
    /**
     * Only valid from onCreateView onward; reading it earlier throws.
     */
    private lateinit var binding: FragmentStatisticsBinding

    private fun observeViewModels() {
        // Null facts are ignored, so the match id and home flag keep their last values.
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { facts ->
            if (facts != null) {
                statisticsViewModel.setMatchId(facts.matchId)
                adapter.setHomeMatch(facts.isHomeMatch)
            }
        }
        statisticsViewModel.statistics.observe(viewLifecycleOwner) { statistics ->
            if (statistics != null) {
                // Show the empty hint instead of the list when there are no statistics
                if (statistics.isEmpty()) {
                    binding.textViewOne.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.textViewOne.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                (binding.recyclerView.adapter as StatisticsAdapter).submitList(statistics)
            }
        }
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            // The qualified this is needed because inside apply, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@StatisticsFragment.adapter
        }
        // These two listeners are counterparts: one moves the motion layout to its end and starts
        // refreshing, the other returns it to the start and stops refreshing.
        binding.textViewThree.setOnClickListener {
            binding.motionLayout.transitionToEnd()
            statisticsViewModel.startRefreshing()
        }
        binding.textViewTwo.setOnClickListener {
            binding.motionLayout.transitionToStart()
            statisticsViewModel.stopRefreshing()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            statisticsViewModel.reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout observe LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.statisticsViewModel = statisticsViewModel
        binding.matchFactsViewModel = matchFactsViewModel
        binding.clubNameModifierViewModel = clubNameModifierViewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the observers are already attached when this
        // reload delivers data.
        statisticsViewModel.reload()
        matchFactsViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }
}
