/*
 * Runs a filter screen whose switches turn tournaments on and off in a ScheduleViewModel scoped to
 * the activity, so other fragments of the activity get the same instance. Each switch change goes
 * straight to the view model. The view model's uiState flows back into the switches, so the shown
 * check states follow the selected tournaments. Leaving by the back key or the done button works
 * only while isFilterValid holds; otherwise a snackbar is shown. The apply button calls
 * applyFilters and leaves without that check. Listeners and observation are wired in
 * onViewCreated, and everything tied to the view ends with it.
 */
package de.valvator.android.screens.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.databinding.FragmentScheduleFilterBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ScheduleFilterFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared there so the fragment
     * does not keep the destroyed view hierarchy.
     */
    private var binding: FragmentScheduleFilterBinding? = null

    private val viewModel: ScheduleViewModel by activityViewModels()

    /**
     * Throws if read outside that window, for example from a callback that runs after the view is
     * destroyed.
     */
    private val requireBinding
        get() = binding!!

    /**
     * Kept as fields so updateCheckStates can reattach the same listener instance after detaching
     * it.
     */
    private val firstToggleListener =
        CompoundButton.OnCheckedChangeListener(::onFirstToggleChanged)

    private val secondToggleListener =
        CompoundButton.OnCheckedChangeListener(::onSecondToggleChanged)

    /**
     * Enabled from the start and registered with the view lifecycle owner, so it stops taking back
     * presses once the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isFilterValid()) {
                findNavController().navigateUp()
            } else {
                Snackbar.make(requireBinding.root, R.string.all_filters_active, Snackbar.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun onFirstToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setFirstToggle(isChecked)
    }

    private fun bindClickListeners() {
        with(requireBinding) {
            firstButton.setOnClickListener(::onResetClick)
            secondButton.setOnClickListener(::onDoneClick)
            appCompatTextView.setOnClickListener(::onApplyClick)
        }
    }

    /**
     * Unlike done and back, this path leaves without asking isFilterValid.
     */
    private fun onApplyClick(view: View) {
        viewModel.applyFilters()
        findNavController().navigateUp()
    }

    private fun onResetClick(view: View) {
        // Does not touch the switches itself; they change only when uiState emits a new selection.
        viewModel.resetFilters()
    }

    private fun onDoneClick(view: View) {
        if (viewModel.isFilterValid()) {
            findNavController().navigateUp()
        } else {
            Snackbar.make(requireBinding.root, R.string.all_filters_active, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    private fun bindToggleListeners() {
        requireBinding.switchCompatFive.setOnCheckedChangeListener(firstToggleListener)
        requireBinding.switchCompatEight.setOnCheckedChangeListener(secondToggleListener)
    }

    /**
     * Switches One, Two and Four each drive two tournaments at once, keeping a main competition
     * and its relegation or qualifying rounds in step. Three, Six and Seven drive one tournament
     * each.
     */
    private fun bindTournamentToggles() {
        requireBinding.switchCompatOne.setOnCheckedChangeListener(::onBundesligaToggled)
        requireBinding.switchCompatThree.setOnCheckedChangeListener(::onDfbCupToggled)
        requireBinding.switchCompatTwo.setOnCheckedChangeListener(::onChampionsLeagueToggled)
        requireBinding.switchCompatFour.setOnCheckedChangeListener(::onEuropaLeagueToggled)
        requireBinding.switchCompatSix.setOnCheckedChangeListener(::onFriendlyGameToggled)
        requireBinding.switchCompatSeven.setOnCheckedChangeListener(::onBundesliga3Toggled)
    }

    private fun onBundesligaToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setTournamentActive(Tournament.BUNDESLIGA_1, isChecked)
        viewModel.setTournamentActive(Tournament.BUNDESLIGA_1_RELEGATION, isChecked)
    }

    private fun onDfbCupToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setTournamentActive(Tournament.DFB_CUP, isChecked)
    }

    private fun onChampionsLeagueToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setTournamentActive(Tournament.CHAMPIONS_LEAGUE, isChecked)
        viewModel.setTournamentActive(Tournament.CHAMPIONS_LEAGUE_QUALIFYING, isChecked)
    }

    private fun onEuropaLeagueToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setTournamentActive(Tournament.EUROPE_LEAGUE, isChecked)
        viewModel.setTournamentActive(Tournament.EUROPE_LEAGUE_QUALIFYING, isChecked)
    }

    private fun onFriendlyGameToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setTournamentActive(Tournament.FRIENDLY_GAME_BVB, isChecked)
    }

    private fun onBundesliga3Toggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setTournamentActive(Tournament.BUNDESLIGA_3, isChecked)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is launched again on
            // each return to that state. collectLatest drops an unfinished update when a newer
            // state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { uiModel ->
                    updateCheckStates(uiModel.selectedTournaments)
                }
            }
        }
    }

    private fun onSecondToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setSecondToggle(isChecked)
    }

    private fun updateCheckStates(activeTournaments: List<Tournament>) {
        val viewBinding = requireBinding
        // Checked when at least one tournament from either group is active, and unchecked only
        // when none is.
        val isMainGroupChecked = activeTournaments
            .any { it in mainTournaments || it in qualifyingTournaments }
        // Detach the listener so the programmatic change is not reported back to the view model
        viewBinding.switchCompatFive.setOnCheckedChangeListener(null)
        viewBinding.switchCompatFive.isChecked = isMainGroupChecked
        viewBinding.switchCompatFive.setOnCheckedChangeListener(firstToggleListener)

        val isThirdDivisionChecked = activeTournaments.any { it in thirdDivisionTournaments }
        viewBinding.switchCompatEight.setOnCheckedChangeListener(null)
        viewBinding.switchCompatEight.isChecked = isThirdDivisionChecked
        viewBinding.switchCompatEight.setOnCheckedChangeListener(secondToggleListener)

        // These switches read only the main tournament of each pair and keep their listeners
        // attached. A value that changes here is therefore passed on to setTournamentActive with
        // the state's own value.
        viewBinding.switchCompatOne.isChecked = Tournament.BUNDESLIGA_1 in activeTournaments
        viewBinding.switchCompatThree.isChecked = Tournament.DFB_CUP in activeTournaments
        viewBinding.switchCompatTwo.isChecked = Tournament.CHAMPIONS_LEAGUE in activeTournaments
        viewBinding.switchCompatFour.isChecked = Tournament.EUROPE_LEAGUE in activeTournaments
        viewBinding.switchCompatSix.isChecked = Tournament.FRIENDLY_GAME_BVB in activeTournaments
        viewBinding.switchCompatSeven.isChecked = Tournament.BUNDESLIGA_3 in activeTournaments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentScheduleFilterBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding exists. Observation starts only after all
        // listeners are set, so the first state applied finds them in place.
        bindToggleListeners()
        bindTournamentToggles()
        bindClickListeners()
        observeViewModel()
        // Ties the callback to the view lifecycle, so a recreated view registers a fresh callback
        // instead of stacking on an old one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }
}
