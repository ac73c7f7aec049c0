/*
 * Shows a match scoreboard in a list, optionally inflated under a style passed to newInstance.
 * Match facts from the activity-shared view model go into the fragment's own ScoreboardViewModel,
 * whose grouped scoreboard is submitted to the adapter. Club name modifiers from another
 * activity-shared view model are handed to the same adapter. The scoreboard view model is
 * refreshed on every resume.
 */
package de.valvator.android.screens.scoreboard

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
import de.valvator.android.common.viewmodels.ClubNameModifierViewModel
import de.valvator.android.databinding.FragmentScoreboardBinding
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ScoreboardFragment : Fragment() {

    private lateinit var binding: FragmentScoreboardBinding
    /**
     * Activity-scoped, so these facts are shared with the activity's other screens; the scoreboard
     * view model below belongs to this fragment alone.
     */
    private val matchFactsProvider = activityViewModels<MatchFactsViewModel>()
    private val matchFactsViewModel: MatchFactsViewModel get() = matchFactsProvider.value

    private val scoreboardProvider = viewModels<ScoreboardViewModel>()
    private val scoreboardViewModel: ScoreboardViewModel get() = scoreboardProvider.value

    private val clubNameProvider = activityViewModels<ClubNameModifierViewModel>()
    private val clubNameViewModel: ClubNameModifierViewModel get() = clubNameProvider.value

    private val adapter = ScoreboardAdapter()

    // Wraps the activity in the theme passed via arguments, if any
    override fun getContext(): Context? {
        // Bundle.getInt returns 0 for a missing key, so this is null only when there is no
        // arguments bundle at all.
        val theme = arguments?.getInt(ARG_THEME)
        if (theme != null) {
            return ContextThemeWrapper(requireActivity(), theme)
        }
        return super.getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the overridden context rather than the given inflater, so the theme
        // argument reaches the layout.
        binding = FragmentScoreboardBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        scoreboardViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED, so each observer is removed
            // before being added again; otherwise every restart would stack a duplicate.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    matchFactsViewModel.facts.removeObservers(viewLifecycleOwner)
                    matchFactsViewModel.facts.observe(viewLifecycleOwner) { facts ->
                        facts
                            ?: return@observe
                        // Null facts are skipped, and the adapter is attached only once facts
                        // exist.
                        binding.recyclerView.adapter = adapter
                        scoreboardViewModel.loadMatchFacts(facts)
                    }
                }

                launch {

                    scoreboardViewModel.groupedScoreboard.removeObservers(viewLifecycleOwner)
                    scoreboardViewModel.groupedScoreboard.observe(viewLifecycleOwner) { list ->
                        list
                            ?: return@observe

                        adapter.submitList(list)
                    }
                }

                launch {
                    // The collection is cancelled whenever the view drops below STARTED and
                    // resumes on the next restart.
                    clubNameViewModel.modifiers.collectLatest {
                        adapter.setModifiers(it)
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_THEME = "ARG_THEME"

        /**
         * Stores the style resource for getContext to read.
         */
        fun newInstance(@StyleRes theme: Int) = ScoreboardFragment().apply {
            arguments = bundleOf(
                ARG_THEME to theme
            )
        }
    }
}
