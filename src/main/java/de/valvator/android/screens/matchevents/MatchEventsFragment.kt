/*
 * Shows the events list for the match held in the activity-scoped MatchFactsViewModel. After the
 * view is created, match facts arrive first. They create the adapter with the match's home flag
 * and pass the match id to this fragment's own MatchEventsViewModel. The resulting event lists are
 * then submitted to that adapter. The header style is chosen at inflation from the past-match
 * argument.
 */
package de.valvator.android.screens.matchevents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import de.valvator.android.R
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.matchevents.MatchEvent
import de.valvator.android.databinding.FragmentMatchEventsBinding
import de.valvator.android.screens.matchcenter.MatchFactsViewModel

internal class MatchEventsFragment : Fragment() {

  companion object

  /**
   * Read once. If the arguments or the key are missing, this gives false.
   */
  private val isPastMatch: Boolean by lazy { arguments?.getBoolean("ARG_IS_PAST_MATCH") ?: false }
  private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
  private val matchEventsViewModel: MatchEventsViewModel by viewModels()

  private lateinit var binding: FragmentMatchEventsBinding

  private fun onMatchFactsChanged(matchFacts: MatchFacts?) {
    if (matchFacts == null) return

    with(binding.recyclerView) {
      // The adapter is created only on the first non-null facts. Later facts with a different home
      // flag keep the original left/right placement.
      if (adapter == null) {
        adapter = MatchEventsAdapter(homeMatch = matchFacts.isHomeMatch)
      }
    }

    matchEventsViewModel.updateMatch(matchFacts.matchId, matchFacts.matchDay)
  }

  private fun onMatchEventsChanged(matchEvents: List<MatchEvent>?) {
    // Null or empty lists are ignored, so the adapter keeps its previous events rather than
    // clearing them.
    if (!matchEvents.isNullOrEmpty()) {
      submitEvents(matchEvents)
    }
  }

  private fun submitEvents(matchEvents: List<MatchEvent>) {
    // Events that arrive before any facts have created the adapter are dropped.
    if (binding.recyclerView.adapter == null) return

    val adapter = binding.recyclerView.adapter as MatchEventsAdapter
    adapter.submitList(matchEvents)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val styleRes = if (isPastMatch) R.style.MatchEventsHeaderIsAfterMatch else R.style.MatchEventsHeaderIsBeforeMatch
    val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, styleRes))

    binding = FragmentMatchEventsBinding.inflate(themedInflater, container, /* attachToParent = */ false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    matchFactsViewModel.facts.observe(viewLifecycleOwner, ::onMatchFactsChanged)
    matchEventsViewModel.matchEvents.observe(viewLifecycleOwner, ::onMatchEventsChanged)
  }
}
