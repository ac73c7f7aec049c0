/*
 * Inflates the match-day screen through data binding, ties it to the activity-scoped
 * BubblesViewModel, and puts MatchDayActivitiesFragment into the second container as a child
 * fragment. onCreateView stores the binding that the refresh observer in onViewCreated later
 * reads, so the observer only acts once the view exists.
 */
package de.valvator.android.screens.matchday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit

import de.valvator.android.R
import de.valvator.android.databinding.FragmentMatchdayBinding
import de.valvator.android.screens.bubbles.BubblesViewModel

class MatchDayFragment : Fragment() {

    private lateinit var binding: FragmentMatchdayBinding

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val viewModel: BubblesViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return FragmentMatchdayBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MatchDayFragment.viewModel
            // Applies the bound values now instead of waiting for the next frame.
            executePendingBindings()

            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stream fills the second container; the layout names no fragment for it.
        if (savedInstanceState == null) {
            // On recreation the child fragment manager restores this fragment itself, and
            // replacing it again would discard the restored instance.
            childFragmentManager.commit { replace(R.id.fragment_container_second, MatchDayActivitiesFragment()) }
        }

        // Null and false are ignored, and true moves swipeRefresh back to its start state.
        viewModel.getRefreshSignal().observe(viewLifecycleOwner) { refresh: Boolean? ->
            refresh?.let { if (it) binding.swipeRefresh.transitionToStart() }
        }
    }
}
