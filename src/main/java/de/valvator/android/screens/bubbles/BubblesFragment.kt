/*
 * Match facts drive a horizontal list. Both view models are activity-scoped, so they are shared
 * with the other fragments of the activity. The line-up completeness and tournament id from
 * MatchFactsViewModel are pushed into BubblesViewModel, and its bubble list is handed to the
 * adapter. A tap navigates with the tapped bubble as the argument.
 */
package de.valvator.android.screens.bubbles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.MainGraphDirections
import de.valvator.android.data.model.matchday.Bubble
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.matchcenter.MatchFactsViewModel

/**
 * The match-day screen's row of bubbles (fragment_matchday's first container): the bubbles BubblesViewModel gives for
 * the match's tournament and line-up; a tap opens the bubble's content page.
 */
class BubblesFragment : Fragment() {

    private val viewModel: BubblesViewModel by activityViewModels()
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = BubblesAdapter(object : ItemClickListener {
                override fun onItemClick(clickedView: View, clickedItem: Any) {
                    // The cast expects every row item to be a Bubble.
                    findNavController().navigate(MainGraphDirections.bubbleContentAction(clickedItem as Bubble))
                }
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { facts ->
            facts ?: return@observe
            viewModel.setLineUpComplete(facts.lineUp.bvbTeam.isLineUpComplete)
            // Line-up completeness is set first, so when there is no tournament id only that value
            // is updated.
            viewModel.setTournamentId(facts.tournamentId ?: return@observe)
        }
        viewModel.bubbles.observe(viewLifecycleOwner) { ((view as RecyclerView).adapter as BubblesAdapter).submitList(it) }
    }
}
