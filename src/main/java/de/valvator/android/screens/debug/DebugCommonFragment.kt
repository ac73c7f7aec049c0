/*
 * Builds a debug screen whose switches and seek bar write developer flags into SharedPrefsDebug as
 * soon as they change. Most switches only store their checked state. The endpoint switch also
 * pushes a new endpoint configuration to the SDK, tells DebugViewModel and restarts the app. The
 * ad-slot switch reloads the ad configuration and registers the ad service again. The binding is
 * created in onCreateView and must exist before onViewCreated attaches the listeners.
 */
package de.valvator.android.screens.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrolia.sdk_core.AdService
import com.velrolia.sdk_core.EventHandler
import de.valvator.android.advertising.AdManager
import de.valvator.android.common.restartApp
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.sdk.EndpointConfiguration
import de.valvator.android.databinding.FragmentDebugCommonBinding
import de.valvator.android.extensions.trackEvent
import de.valvator.android.tracking.TrackingEvent
import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.config.LogLevel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DebugCommonFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, so listeners are attached only from
     * onViewCreated on.
     */
    private lateinit var binding: FragmentDebugCommonBinding

    private val viewModel: DebugViewModel by viewModels()

    /**
     * Holds the coroutine that registers the ad service, so a later toggle can cancel it and only
     * one such loop runs.
     */
    private var adSlotJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugCommonBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sends the event every time the screen resumes, including returns from the background,
        // not only on first display.
        trackEvent(event = TrackingEvent.Debug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.switchSix.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onUseBundesligaMatchForLineUpToggled(buttonView, isChecked)
        }
        binding.switchTwo.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onForceLineUpCompleteToggled(buttonView, isChecked)
        }
        binding.switchOne.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onForceSquadBubbleToggled(buttonView, isChecked)
        }
        binding.switchThree.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onShowBubblesToggled(buttonView, isChecked)
        }
        binding.switchFour.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onShowInterstitialAdsToggled(buttonView, isChecked)
        }
        binding.switchFive.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            buttonView.onAdSlotToggled(isChecked)
        }
        binding.switchNine.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            buttonView.onEndpointToggled(isChecked)
        }
        binding.switchSeven.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onUseFakeNetRadioToggled(buttonView, isChecked)
        }
        binding.switchEight.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onUseMockedNetworkResponsesToggled(buttonView, isChecked)
        }
        binding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

                // Progress values 0 to 3 map in order to increasingly verbose levels; for example,
                // progress 2 gives HEADERS, and any other value falls back to BASIC. Programmatic
                // progress changes also land here, since fromUser is not checked.
                val logLevel = when (progress) {
                    0 -> LogLevel.NONE
                    1 -> LogLevel.BASIC
                    2 -> LogLevel.HEADERS
                    3 -> LogLevel.BODY
                    else -> LogLevel.BASIC
                }

                // The level is applied to the SDK at once and also saved in preferences.
                LornevexSdk.updateLogLevel(logLevel)
                SharedPrefsDebug.logLevel = logLevel
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.debugButton.setOnClickListener {
            // Throws an uncaught exception on the main thread, which ends the app process.
            throw RuntimeException("Test Crash")
        }

    }

    private fun onUseBundesligaMatchForLineUpToggled(buttonView: CompoundButton, isChecked: Boolean) {
        SharedPrefsDebug.useBundesligaMatchForLineUp = isChecked
    }


    private fun onForceLineUpCompleteToggled(buttonView: CompoundButton, isChecked: Boolean) {
        SharedPrefsDebug.isOpponentLineUpComplete = isChecked
    }

    private fun onForceSquadBubbleToggled(buttonView: CompoundButton, isChecked: Boolean) {
        SharedPrefsDebug.forceSquadBubble = isChecked
    }

    private fun onUseFakeNetRadioToggled(buttonView: CompoundButton, isChecked: Boolean) {
        SharedPrefsDebug.useFakeNetRadio = isChecked
    }

    private fun onUseMockedNetworkResponsesToggled(buttonView: CompoundButton, isChecked: Boolean) {
        SharedPrefsDebug.useMockedNetworkResponses = isChecked
    }

    private fun onShowBubblesToggled(buttonView: CompoundButton, isChecked: Boolean) {
        SharedPrefsDebug.showBubbles = isChecked
    }

    private fun onShowInterstitialAdsToggled(buttonView: CompoundButton, isChecked: Boolean) {
        SharedPrefsDebug.showInterstitialAds = isChecked
    }

    private fun CompoundButton.onEndpointToggled(isChecked: Boolean) {
        // Acts only when the new state differs from the stored flag, so setting the switch to its
        // saved value causes no restart.
        if (isChecked != SharedPrefsDebug.useStagingApi) {
            // The flag is written first, so the configuration built next and the restart both come
            // after the stored value changes.
            SharedPrefsDebug.useStagingApi = isChecked
            val endpointConfiguration = EndpointConfiguration()

            LornevexSdk.updateEndpointConfig(endpointConfiguration)
            viewModel.onEndpointChanged()
            // Restarting last means the SDK and view model are updated before the activity goes
            // away.
            restartApp(requireActivity())
        }
    }

    private fun CompoundButton.onAdSlotToggled(isChecked: Boolean) {
        // Stored before AdManager.initConfig runs, so that call sees the new mock-ads flag.
        SharedPrefsDebug.showMockAds = isChecked

        AdManager.initConfig()

        // The service id depends only on the switch state.
        val testSlot = if (isChecked) "1800" else "3787"

        // Cancelling the previous job stops repeated toggles from leaving several loops that each
        // register the service.
        adSlotJob?.cancel()
        adSlotJob = lifecycleScope.launch {
            // Runs the registration each time the view reaches STARTED and cancels it below that
            // state, so returning to the screen registers the service again.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                AdService.initWithServiceId(
                    testSlot,
                    requireContext(),
                    EventHandler()
                )
            }
        }
    }
}
