/*
 * Shows the active schedule filter as tappable team and tournament tags plus a season spinner, all
 * driven by a ScheduleViewModel shared across the activity. onViewCreated wires the filter icon,
 * spinner and tag list before it starts observing state. Each uiState emitted while the view is
 * STARTED rebuilds the spinner entries and both tag lists, with team tags derived from the
 * selected tournaments. Tapping a tag deselects it in the view model and then calls applyFilters,
 * unless it is the last tag of its kind, in which case a Snackbar hint is shown and nothing
 * changes.
 */
package de.valvator.android.screens.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.snackbar.Snackbar
import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.schedule.Team
import de.valvator.android.databinding.FragmentFilterStatusBinding
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.home.HomeFragmentDirections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class FilterStatusFragment : Fragment(), ItemClickListener {

    private lateinit var binding: FragmentFilterStatusBinding
    /**
     * Scoped to the activity, so the selection state outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val viewModel: ScheduleViewModel by activityViewModels()

    private val teamTagAdapter = TeamTagAdapter(clickListener = this)
    private val tournamentTagAdapter = TournamentTagAdapter(clickListener = this)

    /**
     * Both adapters feed one RecyclerView, with team tags listed before tournament tags, and both
     * report clicks to this fragment's onItemClick.
     */
    private val concatAdapter = ConcatAdapter(teamTagAdapter, tournamentTagAdapter)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and only usable from here on; attachToParent is false because the
        // fragment manager attaches the returned root itself.
        binding = FragmentFilterStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFilterButton()
        setupSeasonSpinner()
        setupTagRecycler()
        // Observation starts last so the spinner listener and the recycler adapter exist before
        // the first state arrives.
        observeViewModel()
    }

    private fun navigateHome() {
        val newDirection = HomeFragmentDirections.actionToFilterStatus()
        findNavController().navigate(newDirection)
    }

    private fun onTournamentTagClicked(tournament: Tournament) {
        // hasOtherTournament blocks removing the only remaining tournament tag, so the filter
        // never ends up with no visible tournament.
        if(hasOtherTournament(tournament)) {
            viewModel.setTournamentSelected(tournament, false)

            // The three listed tournaments also clear their companion tournament in the same step;
            // any other tournament has none, so only the tapped one is cleared.
            val oppositeTournament = when(tournament) {
                Tournament.BUNDESLIGA_1 -> Tournament.BUNDESLIGA_1_RELEGATION
                Tournament.EUROPE_LEAGUE -> Tournament.EUROPE_LEAGUE_QUALIFYING
                Tournament.CHAMPIONS_LEAGUE -> Tournament.CHAMPIONS_LEAGUE_QUALIFYING
                else -> null
            }
            if(oppositeTournament != null) {
                viewModel.setTournamentSelected(oppositeTournament, false)
            }
            // applyFilters runs once, after every selection change for this tap, rather than once
            // per deselected tournament.
            viewModel.applyFilters()
        } else {
            showMessage(R.string.deactivation_hint_tournament)
        }
    }

    private fun onTeamTagClicked(team: Team) {
        // Same last-tag guard as for tournaments; Team values other than the two handled here
        // change nothing but still trigger applyFilters.
        if(hasOtherTeam(team)) {
            when(team) {
                Team.FIRST_TEAM -> viewModel.setFirstTeamSelected(false)
                Team.U23 -> viewModel.setU23Selected(false)
                else -> Unit
            }
            viewModel.applyFilters()
        } else {
            showMessage(R.string.deactivation_hint_team)
        }
    }

    override fun onItemClick(clickedView: View, clickedItem: Any) {
        // Clicks on items that are neither Tournament nor Team are ignored.
        when(clickedItem) {
            is Tournament -> onTournamentTagClicked(clickedItem)
            is Team -> onTeamTagClicked(clickedItem)
        }
    }

    private fun setupFilterButton() {
        binding.filterIcon.setOnClickListener {
            navigateHome()
        }
    }

    private fun setupTagRecycler() {
        binding.filterList.adapter = concatAdapter
    }

    private fun setupSeasonSpinner() {
        binding.statusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedSeasonName = parent?.getItemAtPosition(position) as String
                Timber.d("+++ onItemSelected: Set Selected Season Name: $selectedSeasonName at position $position}")
                // setSelection in updateSeasonSpinner also fires this listener, which is why that
                // method skips setSelection when the position already matches.
                viewModel.setSelectedSeasonName(selectedSeasonName)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }
    }

    private fun createSeasonAdapter(values: List<String>): SeasonNameSpinnerAdapter =
        SeasonNameSpinnerAdapter(requireActivity(), R.layout.spinner_item, values)

    private fun updateSeasonSpinner(seasonNames: List<String>, selectedSeasonName: String) {
        // Set spinner entries only once or if season names changed
        var adapter = binding.statusSpinner.adapter
        // The adapter is created from the first state and only replaced later when
        // hasValuesChanged reports a different list, so the spinner is not rebuilt on every
        // emission.
        if (adapter == null) {
            binding.statusSpinner.adapter = createSeasonAdapter(seasonNames)
        } else {
            adapter = adapter as SeasonNameSpinnerAdapter
            if(adapter.hasValuesChanged(seasonNames))
                binding.statusSpinner.adapter = createSeasonAdapter(seasonNames)
        }

        val itemIndex = seasonNames.indexOf(selectedSeasonName)
        // A selected name missing from the list gives index -1 and leaves the spinner as it is;
        // for example, "B" in ["A","B"] gives 1 and selects position 1 unless that is already
        // selected.
        if (itemIndex > -1) {
            if (itemIndex != binding.statusSpinner.selectedItemPosition)
                binding.statusSpinner.setSelection(itemIndex)
        }
    }

    private fun updateTagAdapters(activeTournaments: List<Tournament>) {
        updateTeamAdapter(activeTournaments)
        updateTournamentAdapter(activeTournaments)
    }

    private fun updateTournamentAdapter(activeTournaments: List<Tournament>) {
        // qualifying tournaments get no tag of their own
        val tournaments = activeTournaments - qualifyingTournaments.toSet()
        tournamentTagAdapter.submitList(tournaments)
    }

    private fun updateTeamAdapter(activeTournaments: List<Tournament>) {
        val teams: MutableList<Team> = mutableListOf()
        // Qualifying tournaments count toward the first team, so a state holding only a qualifying
        // tournament still shows a FIRST_TEAM tag.
        if(activeTournaments.any { t -> firstTeamTournaments.contains(t) || qualifyingTournaments.contains(t) }) {
            teams.add(Team.FIRST_TEAM)
        }
        if(activeTournaments.any { t -> u23Tournaments.contains(t) }) {
            teams.add(Team.U23)
        }
        teamTagAdapter.submitList(teams)
    }

    // true if another tag remains after removing this one
    private fun hasOtherTournament(tournament: Tournament): Boolean =
        tournamentTagAdapter.currentList.minus(tournament).isNotEmpty()

    // true if another tag remains after removing this one
    private fun hasOtherTeam(team: Team): Boolean =
        teamTagAdapter.currentList.minus(team).isNotEmpty()

    private fun showMessage(@StringRes messageResource: Int) {
        Snackbar.make(binding.root, messageResource, Snackbar.LENGTH_LONG).show()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts on start; collectLatest
            // cancels an update still in progress when a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { uiState ->
                    updateSeasonSpinner(uiState.seasonNames, uiState.selectedSeasonName)
                    updateTagAdapters(uiState.selectedTournaments)
                }
            }
        }
    }
}
