/*
 * Shows a countdown screen for the next match, bound to launch data shared across the activity and
 * to a fragment-local countdown view model. While the view is at least started, each non-null
 * launch info sets a long-press heartbeat on one of two images. It sends a countdown tracking
 * event unless one was already sent since the last resume. It also wires a content-area tap and a
 * button to open the match center. Navigating builds a match-center action for a scheduled next
 * match, then resets the shared match-facts view model to the new match id.
 */
package de.valvator.android.screens.matchday

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import de.valvator.android.common.HeartBeatValueAnimator
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.data.SharedPrefsMatchDay
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.databinding.FragmentCountdownBinding
import de.valvator.android.extensions.trackEvent
import de.valvator.android.MainGraphDirections
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import de.valvator.android.tracking.TrackingEvent

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CountdownFragment : Fragment() {

    private lateinit var binding: FragmentCountdownBinding
    /**
     * Activity-scoped, so launch info and match facts are shared with other screens of the same
     * activity, while countDownViewModel lives only as long as this fragment.
     */
    private val launchViewModel by activityViewModels<LaunchViewModel>()
    private val matchFactsViewModel by activityViewModels<MatchFactsViewModel>()
    private val countDownViewModel by viewModels<CountDownViewModel>()
    /**
     * Rebuilt on every launch info emission so its tap callback captures the latest value; the
     * content touch listener reads this field.
     */
    private var gestureDetector: GestureDetector? = null

    // Set again on resume, so the countdown is tracked once per visit
    private var trackingEnabled: Boolean = true

    /**
     * Home matches put the long-press on imageViewThree, away matches on imageViewTwo; nothing
     * here clears a listener set on the other image earlier.
     */
    private fun setLongClickListener(isHomeMatch: Boolean) {
        val imageView = if (isHomeMatch)
            binding.imageViewThree
        else
            binding.imageViewTwo
        imageView.setOnLongClickListener {
            HeartBeatValueAnimator.createHeartBeat(binding.ivBackground, true).start()
            true
        }
    }

    private fun navigateToMatchCenter(launchInfo: LaunchInfo) {
        val matchId = launchInfo.matchId
        val id = launchInfo.tournament.id
        val action = MainGraphDirections.matchCenterAction(
            matchId = matchId,
            isPastMatch = false,
            tournamentId = id,
            isNextMatch = true,
            isScheduled = true,
            MatchCenterPagerAdapter.MatchCenterPage.UNDEFINED
        )

        findNavController().navigate(action)

        // Clears the previous match's facts before setting the new id on the activity-scoped view
        // model.
        with(matchFactsViewModel) {
            reset()
            setMatchId(matchId)
        }
    }

    private fun trackCountdown(launchInfo: LaunchInfo) {
        // Without a start time nothing is tracked and trackingEnabled stays true, so a later
        // emission tries again.
        val kickoffDate = launchInfo.startTime ?: return
        trackEvent(
            TrackingEvent.Countdown(
                MatchDayTracking.Data(
                    matchId = launchInfo.matchId,
                    startTime = kickoffDate,
                    opponentName = launchInfo.opponentName,
                    isHomeMatch = launchInfo.isHomeMatch,
                    tournamentName = launchInfo.tournament.name,
                )

            )
        )
        // Blocks further emissions from tracking until onResume sets the flag back.
        trackingEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCountdownBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            launchViewModel = this@CountdownFragment.launchViewModel
            countDownViewModel = this@CountdownFragment.countDownViewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackingEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels collection when the view stops and restarts it on start.
        // collectLatest cancels an unfinished handler when newer launch info arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    launchViewModel.launchInfo.collectLatest { launchInfo ->
                        launchInfo ?: return@collectLatest
                        setLongClickListener(launchInfo.isHomeMatch)

                        if (trackingEnabled)
                            trackCountdown(launchInfo)

                        gestureDetector =
                            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                                // Returning true here lets the detector keep receiving the gesture
                                // so it can report a confirmed single tap.
                                override fun onDown(e: MotionEvent): Boolean {
                                    return true
                                }

                                // Fires only once a double tap is ruled out, and navigates only if
                                // the match-day prefs report an upcoming match, unlike the button
                                // below.
                                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                    if (SharedPrefsMatchDay.hasUpcomingMatch) {
                                        navigateToMatchCenter(launchInfo)
                                    }
                                    return true
                                }
                            })
                        // Every touch is consumed, including when the detector is null, so the
                        // layout itself never handles the event.
                        binding.contentLayout.setOnTouchListener { _, event ->
                            gestureDetector?.onTouchEvent(event) ?: true
                        }
                        binding.button.setOnClickListener {
                            navigateToMatchCenter(launchInfo)
                        }
                    }
                }
            }
        }
    }

}
