package de.valvator.android.screens.playerdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import de.valvator.android.R
import de.valvator.android.data.model.TournamentOfSeason
import de.valvator.android.data.model.lineup.PlayerPosition
import de.valvator.android.databinding.FragmentPlayerDetailsUpperBinding

/**
 * A player's profile and his statistics in one tournament of the current season, picked in the
 * season spinner (the tournament of the match he was opened from first).
 */
class PlayerDetailsFragment : Fragment() {

    private val navArgs: PlayerDetailsFragmentArgs by navArgs()
    private val viewModel: PlayerDetailsViewModel by viewModels()
    private var _binding: FragmentPlayerDetailsUpperBinding? = null
    private val binding get() = _binding!!
    private var storyCall: LiveData<Unit>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val theme = if (navArgs.useDarkTheme) {
            R.style.Theme_BvB09App_MatchCenterSolidTheme
        } else {
            R.style.Theme_BvB09App_MatchCenterBitmapTheme
        }
        _binding = FragmentPlayerDetailsUpperBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(requireActivity(), theme)),
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before a tournament is selected, as the view model reads it with the next squad.
        viewModel.setSelectedPlayerId(navArgs.playerId)

        viewModel.tournamentsOfCurrentSeason.observe(viewLifecycleOwner) { tournaments ->
            if (tournaments.isEmpty()) return@observe
            binding.spinner.adapter =
                SeasonsArrayAdapter(requireContext(), R.layout.spinner_item, tournaments)
            val index = tournaments.indexOfFirst { it.tournamentId == navArgs.tournamentId }
            binding.spinner.setSelection(index.coerceAtLeast(0))
        }
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val tournament = parent?.getItemAtPosition(position) as? TournamentOfSeason ?: return
                selectTournament(tournament)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Goalkeepers show goals conceded and clean sheets instead of goals and assists.
        viewModel.playerDetails.observe(viewLifecycleOwner) { player ->
            viewModel.setEnabled(player?.position == PlayerPosition.GOALKEEPER)
        }
    }

    private fun selectTournament(tournament: TournamentOfSeason) {
        viewModel.setSelectedTournament(tournament)
        // The story is only read while this observer is active; the previous tournament's stops.
        storyCall?.removeObservers(viewLifecycleOwner)
        storyCall = viewModel.loadPlayerStory(tournament).also { it.observe(viewLifecycleOwner) { } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
