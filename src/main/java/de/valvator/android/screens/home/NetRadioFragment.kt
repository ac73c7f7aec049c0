/*
 * Shows one playback toggle for a network radio stream and controls a bound NetRadioService
 * through its LocalBinder. The stream URL comes from the activity-scoped launch info and goes to
 * NetRadioViewModel, whose availability LiveData picks the toggle's click action and its disabled
 * icon. The fragment binds without auto-create in onStart and unbinds in onStop. A tap while
 * unbound starts the service in the foreground and binds with play-on-connect set. Once connected,
 * the binder's state LiveData drives the toggle icon, and the connected flag guards the binder
 * calls.
 */
package de.valvator.android.screens.home

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.exoplayer2.util.Util
import de.valvator.android.LaunchViewModel
import de.valvator.android.R
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.model.LaunchInfo

class NetRadioFragment : Fragment(R.layout.fragment_net_radio) {

    /**
     * Set only by the connection callbacks and unbindNetRadio; it prevents a double bind or unbind
     * and any use of the lateinit binder before it is assigned.
     */
    private var connected = false
    /**
     * Holds the last value from the availability LiveData; updateToggleIcon reads it to show the
     * disabled icon while unbound.
     */
    private var available = false

    private lateinit var netRadioBinding: NetRadioService.LocalBinder

    private val launchViewModel by activityViewModels<LaunchViewModel>()

    private val netRadioViewModel by viewModels<NetRadioViewModel>()

    private val serviceIntent by lazy {
        Intent(requireContext(), NetRadioService::class.java)
    }

    private fun startService() {
        Util.startForegroundService(requireContext(), serviceIntent)
    }

    private fun bindNetRadio(doPlay: Boolean) {
        if (connected) return

        // Stored on the connection object so that onServiceConnected knows whether to start
        // playback once the binder arrives.
        connection.setStartOnConnect(doPlay)
        // A flags value of 0 means no BIND_AUTO_CREATE, so this only connects to a service that is
        // already running; that is why togglePlayback starts the service first.
        requireActivity().bindService(serviceIntent, connection, 0)
    }

    private fun unbindNetRadio() {
        if (!connected) return

        requireActivity().unbindService(connection)
        // Cleared here because onServiceDisconnected is not called when a client unbinds itself.
        connected = false
    }

    private val connection = object : ServiceConnection {

        private var startOnConnect = false

        fun setStartOnConnect(b: Boolean) {
            startOnConnect = b
        }

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            netRadioBinding = service as NetRadioService.LocalBinder
            connected = true

            // Registered on connect rather than in onViewCreated, because the state LiveData lives
            // on the binder.
            observeState()

            updateNotification(startOnConnect)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            connected = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Reconnects to a service that may still be playing, without starting playback.
        bindNetRadio(false)
    }

    override fun onStop() {
        super.onStop()
        unbindNetRadio()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchViewModel.launchInfo.observe(viewLifecycleOwner, Observer {
            it?.let { info ->
                netRadioViewModel.setNetRadioUrl(resolveStreamUrl(info.streamUrl))
            }
        })

        netRadioViewModel.observeAvailability()
            .observe(viewLifecycleOwner, Observer { isAvailable ->
                available = isAvailable
                view.findViewById<ImageView>(R.id.iv_toggle_playback).apply {
                    if (isAvailable) {
                        setOnClickListener { togglePlayback() }
                    } else {
                        setOnClickListener { showToast() }
                    }

                    // While connected, UNKNOWN falls into the else branch of updateToggleIcon,
                    // which returns and leaves the current icon in place.
                    updateToggleIcon(NetRadioService.State.UNKNOWN)
                }
            })
    }

    private fun togglePlayback() {
        if (connected) {
            // Stopping also unbinds, so the next tap goes through the startService path again.
            if (netRadioBinding.isPlaying) {
                stopPlayback()
                unbindNetRadio()
            } else {
                // Connected but idle, so playback starts with the current launch info.
                updateNotification(true)
            }
        } else {
            startService()
            bindNetRadio(true)
        }
    }

    private fun stopPlayback() {
        netRadioBinding.stop()
    }

    private fun resolveStreamUrl(streamUrl: String): String {
        // When the debug flag is set, the URL from the launch info is ignored and the companion
        // constant is used instead.
        return if (SharedPrefsDebug.useDebugStream) {
            /*debug mode*/
            NET_RADIO_LIVE_URL
        } else {
            streamUrl
        }
    }

    private fun updateNotification(doPlay: Boolean) {
        if (!connected) return

        // Without launch info there is no title or URL, so the play request is dropped.
        val launchInfo = launchViewModel.launchInfo.value ?: return
        val streamUrl = resolveStreamUrl(launchInfo.streamUrl)
        val title = if (launchInfo.isHome) {
            "BVB vs. ${launchInfo.opponent}"
        } else {
            "${launchInfo.opponent} vs. BVB"
        }

        // The title and URL are computed even when doPlay is false, but in that case nothing is
        // sent to the binder.
        if (doPlay) {
            netRadioBinding.play(title, streamUrl)
        }
    }

    private fun observeState() {
        netRadioBinding.state.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                updateToggleIcon(it)
            }
        })
    }

    private fun updateToggleIcon(state: NetRadioService.State) {
        var iconId = R.drawable.ic_radio_play_animated

        // Example: connected and PLAYING gives the animated stop icon; unbound and unavailable
        // gives the static disabled icon; unbound but available keeps the play icon.
        if (connected) {
            when (state) {
                NetRadioService.State.INITIALIZED,
                NetRadioService.State.PREPARED,
                NetRadioService.State.NOT_INITIALIZED,
                NetRadioService.State.STOPPED -> {
                }
                NetRadioService.State.PLAYING -> {
                    iconId = R.drawable.ic_radio_stop_animated
                }
                NetRadioService.State.CONNECTING -> {
                    iconId = R.drawable.ic_radio_listen_animated
                }
                else -> return
            }
        } else {
            if (!available) {
                iconId = R.drawable.ic_radio_play_disabled
            }
        }

        // Only the listen and stop icons are started as animated vectors; all other icons are set
        // as plain resources.
        if (iconId == R.drawable.ic_radio_listen_animated || iconId == R.drawable.ic_radio_stop_animated) {
            animateIcon(requireView().findViewById(R.id.iv_toggle_playback), iconId)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_toggle_playback).setImageResource(iconId)
        }
    }

    private fun animateIcon(icon: ImageView, id: Int) {
        val animatedDrawable = AnimatedVectorDrawableCompat.create(icon.context, id)
        // create returns null if the resource cannot be inflated as an animated vector, and the
        // icon is then left unchanged.
        if (animatedDrawable != null) {
            icon.setImageDrawable(animatedDrawable)
            animatedDrawable.start()
        }
    }

    private fun showToast() {
        Toast.makeText(requireContext(), R.string.msg_live_not_available, Toast.LENGTH_LONG)
            .show()
    }

    companion object {

        private const val NET_RADIO_LIVE_URL = "http://203.0.113.10/klassik"
    }
}
