/*
 * Shows a live bar whose layout binds directly to two activity-scoped view models, so this
 * fragment shares their state with the activity and its other fragments. While the view is
 * started, each non-null launch info is mirrored into Crashlytics custom keys. It then refreshes
 * match facts when the period or break flag changes, and points match facts at the upcoming match
 * id.
 */
package de.valvator.android.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.common.viewmodels.isMatchDay
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.databinding.FragmentLiveBarBinding
import de.valvator.android.extensions.toLongGermanDate
import de.valvator.android.extensions.toTime
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveBarFragment : Fragment() {
    private var binding: FragmentLiveBarBinding? = null
    /**
     * Starting at period 0 and not in break means the first emission triggers a refresh unless it
     * also has period 0 and no break. For example, (1, false) differs and refreshes, while (0,
     * false) does not.
     */
    private var lastLaunchState: Pair<Int, Boolean> = Pair(0, false) // Pair(periodNumber, isInBreak)
    private val launchViewModel by activityViewModels<LaunchViewModel>()
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()

    private fun updateLaunchState(launchInfo: LaunchInfo) {
        val periodChanged = lastLaunchState.first != launchInfo.periodNumber
        val breakChanged = lastLaunchState.second != launchInfo.isInBreak

        if (periodChanged || breakChanged) {
            lastLaunchState = Pair(launchInfo.periodNumber, launchInfo.isInBreak)
            // Refresh is only requested on a transition, not on every emission.
            matchFactsViewModel.refresh()
        }
    }

    private suspend fun collectLaunchInfo() {
        // Null emissions are skipped and leave lastLaunchState untouched.
        launchViewModel.launchInfo.collectLatest { launchInfo ->
            if (launchInfo == null) {
                return@collectLatest
            }

            // Keys are written before updateLaunchState, so the _currentPeriod and
            // _isCurrentlyInBreak keys record the state left by the previous emission.
            updateCrashlyticsKeys(launchInfo)
            updateLaunchState(launchInfo)
            matchFactsViewModel.setMatchId(launchInfo.upcomingMatchId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Using viewLifecycleOwner ties the bound expressions to the view's lifetime rather than
        // the fragment's.
        binding = FragmentLiveBarBinding.inflate(inflater, container, false).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.launchViewModel = launchViewModel
            binding.matchFactsViewModel = matchFactsViewModel
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collect launch info while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start. lastLaunchState is a
            // fragment field, so it survives the restart and a re-emitted unchanged value causes
            // no extra refresh.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLaunchInfo()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding the
        // destroyed view hierarchy.
        binding = null
    }

    private fun updateCrashlyticsKeys(launchInfo: LaunchInfo) {
        FirebaseCrashlytics.getInstance().setCustomKeys {
            key("isMatchDay", launchInfo.isMatchDay)
            key("isHomeMatch", launchInfo.isHomeMatch)
            key("matchScoreHome", "${launchInfo.homeScore}")
            key("matchScoreAway", "${launchInfo.opponentScore}")
            // A null startTime yields the literal text "null null" here.
            key("matchStartTime", "${launchInfo.startTime?.toLongGermanDate()} ${launchInfo.startTime?.toTime()}")
            key("upcomingMatchId", launchInfo.upcomingMatchId)
            key("opponentLogoUrl", launchInfo.opponentLogoUrl)
            key("opponentName", launchInfo.opponentName)
            key("tournamentType", launchInfo.tournament.name)
            key("tournamentName", launchInfo.tournamentName)
            key("matchEventStatus", launchInfo.status.name)
            key("minutesElapsed", "${launchInfo.minutesElapsed}")
            key("injuryTimeElapsed", "${launchInfo.injuryTimeElapsed}")
            key("periodNumber", launchInfo.periodNumber)
            key("isInBreak", launchInfo.isInBreak)
            key("netRadioUrl", launchInfo.netRadioUrl)

            // Update matchFacts/refresh logic state keys as well
            key("_currentPeriod", lastLaunchState.first)
            key("_isCurrentlyInBreak", lastLaunchState.second)
        }
    }
}
