/*
 * Shows a live ticker whose content area switches between a match-events child and a
 * match-day-activities child, based on an auto-scroll flag held in the ViewModel. Clicking the
 * primary or secondary text animates the motion layout and sets the flag, and the flag's observer
 * then swaps the child. The arguments given to newInstance are kept in onCreate and passed
 * unchanged to whichever child is shown.
 */
package de.valvator.android.screens.liveticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.databinding.FragmentLiveTickerBinding
import de.valvator.android.screens.matchday.MatchDayActivitiesFragment
import de.valvator.android.screens.matchevents.MatchEventsFragment

class LiveTickerFragment : Fragment() {

  private var _binding: FragmentLiveTickerBinding? = null

  /**
   * Throws IllegalStateException when read outside the span from onCreateView to onDestroyView,
   * because _binding is null then.
   */
  private val binding
    get() = checkNotNull(_binding)

  private var fragmentArgs: Bundle? = null

  private val viewModel: LiveTickerViewModel by viewModels()

  companion object {
    private const val ARG_THEME = "ARG_THEME"
    private const val ARG_IS_PAST_MATCH = "ARG_IS_PAST_MATCH"
    private const val ARG_TOURNAMENT_ID = "ARG_TOURNAMENT_ID"

    fun newInstance(
      @StyleRes theme: Int,
      isPastMatch: Boolean,
      tournamentId: Int
    ) = LiveTickerFragment().apply {
      arguments = bundleOf(
        ARG_THEME to theme,
        ARG_IS_PAST_MATCH to isPastMatch,
        ARG_TOURNAMENT_ID to tournamentId
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentArgs = arguments
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentLiveTickerBinding.inflate(inflater).apply {
      lifecycleOwner = viewLifecycleOwner
      setLiveTickerViewModel(viewModel)
    }

    // Null only when the fragment has no arguments, and then the membership check below is false;
    // a missing key gives 0.
    val tournamentId = arguments?.getInt(ARG_TOURNAMENT_ID)
    // Hide the motion layout for 3. Bundesliga and BVB friendly games
    if (tournamentId in listOf(
        Tournament.BUNDESLIGA_3.id,
        Tournament.FRIENDLY_GAME_BVB.id
      )
    ) {
      binding.motionLayout.visibility = View.GONE
    }

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view references so the fragment does not hold the destroyed view.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.primaryText.setOnClickListener {
      binding.motionLayout.transitionToEnd()
      viewModel.enableAutoScroll()
    }
    binding.secondaryText.setOnClickListener {
      binding.motionLayout.transitionToStart()
      viewModel.disableAutoScroll()
    }
    // The flag starts as true, so the first emission shows MatchEventsFragment; the observer
    // follows the view lifecycle, so it fires again each time the view is recreated.
    viewModel.getAutoScroll().observe(viewLifecycleOwner) { showEvents ->
      val fragmentClass = if (showEvents) {
        MatchEventsFragment::class.java
      } else {
        MatchDayActivitiesFragment::class.java
      }

      childFragmentManager.commit {
        setReorderingAllowed(true)
        // Replaces any existing child in ticker_container and tags the new one with its class
        // name.
        replace(
          R.id.ticker_container,
          fragmentClass,
          fragmentArgs,
          fragmentClass.simpleName
        )
      }
    }
  }
}
