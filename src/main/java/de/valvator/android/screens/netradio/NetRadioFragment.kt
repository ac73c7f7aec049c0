/*
 * Connects to NetRadioService through a Media3 MediaController and lets the user start or stop a
 * net radio stream by tapping the layout. The controller is built asynchronously in onViewCreated,
 * and until onControllerReady stores it in player every player call is a null-safe no-op. Two
 * flows are collected while the view is STARTED: launch info triggers a view-model refresh and a
 * fresh media item, and UI state chooses the tap action and the background image. A
 * Player.Listener swaps the static image for a Lottie animation while playing or buffering, and it
 * is removed together with the player in onDestroyView.
 */
package de.valvator.android.screens.netradio

import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.R
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.databinding.FragmentNetRadioBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class NetRadioFragment : Fragment() {

    private val launchViewModel: LaunchViewModel by activityViewModels()
    private val netRadioViewModel: NetRadioViewModel by viewModels()

    /**
     * Null until the controller future completes and again after onDestroyView, so every use goes
     * through a safe call.
     */
    private var player: Player? = null
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private lateinit var binding: FragmentNetRadioBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNetRadioBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        // The controller future is also released in onDestroyView, so no connection outlives the
        // view that opened it.
        controllerFuture?.cancel(true)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        player?.removeListener(playerListener)
        controllerFuture?.let { MediaController.releaseFuture(it) }
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog posts REQUEST_PLAY on the child fragment manager, and this starts playback
        // the same way togglePlayback does when languageEnabled is true.
        childFragmentManager.setFragmentResultListener(NetRadioDialog.REQUEST_PLAY, viewLifecycleOwner) { _, _ ->
            buildAndSetMediaItem()
            player?.prepare()
            player?.play()
        }

        val sessionToken = SessionToken(requireContext(), ComponentName(requireContext(), NetRadioService::class.java))
        controllerFuture = MediaController.Builder(requireContext(), sessionToken).buildAsync()
        // With directExecutor, onControllerReady runs on the thread that completes the future, or
        // at once if the future is already done.
        controllerFuture?.addListener(Runnable { onControllerReady() }, MoreExecutors.directExecutor())

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest drops an unfinished block when newer launch info arrives, and
                    // a null value means there is nothing to build a subtitle from yet.
                    launchViewModel.launchInfo.collectLatest { launchInfo ->
                        if (launchInfo == null) return@collectLatest

                        netRadioViewModel.refresh()
                        // The item is only replaced when nothing is playing, so a launch-info
                        // update never cuts off a running stream; the != true check also covers a
                        // null player.
                        if (player?.isPlaying != true) {
                            buildAndSetMediaItem()
                        }
                    }
                }

                launch {
                    netRadioViewModel.uiState.collectLatest { uiState ->
                        val clickListener = if (uiState.isNetRadioAvailable) { this@NetRadioFragment::togglePlayback } else { this@NetRadioFragment::showNotAvailableToast }
                        binding.layout.setOnClickListener { clickListener() }

                        if (uiState.isNetRadioAvailable) binding.imageView.setImageResource(R.drawable.im_netradio_background)
                        else binding.imageView.setImageResource(R.drawable.im_netradio_background_disabled)
                    }
                }
            }
        }
    }

    private fun onControllerReady() {
        // The listener only fires once the future is done, so get() does not block here.
        player = controllerFuture?.get()
        // The first visibility mirrors the service's state, which matters when the view is
        // recreated while the stream is already playing.
        binding.imageView.visibility = if (player?.isPlaying == true) GONE else VISIBLE
        binding.lottieAnimationView.visibility = if (player?.isPlaying == true) VISIBLE else GONE
        player?.addListener(playerListener)
    }

    private fun buildAndSetMediaItem() {
        // Without launch info the method returns early and leaves the player's current item
        // untouched.
        val launchInfo = launchViewModel.launchInfo.value ?: return
        val uri = netRadioViewModel.uiState.value.netRadioUrl
        val artwork = netRadioViewModel.uiState.value.imageUrl

        // Home matches put the club nick first; with opponent X a home match gives "<nick> vs. X"
        // and an away match gives "X vs. <nick>".
        val subtitle = if (launchInfo.isHomeMatch) {
            "${context?.getString(R.string.club_nick)} vs. ${launchInfo.opponentName}"
        } else {
            "${launchInfo.opponentName} vs. ${context?.getString(R.string.club_nick)}"
        }

        val metadata = MediaMetadata.Builder()
            .setTitle(getString(R.string.info_netradio))
            .setArtist(subtitle)
            .setArtworkUri(artwork)
            .build()

        val requestMetadata = MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(uri)).build()
        val mediaItem = MediaItem.Builder().setMediaMetadata(metadata).setRequestMetadata(requestMetadata).build()

        player?.setMediaItem(mediaItem)
    }

    private fun showNotAvailableToast() {
        Toast.makeText(requireContext(), R.string.info_netradio_na, LENGTH_LONG).show()
    }

    private fun togglePlayback() {
        if (player?.isPlaying == true) {
            // stop rather than pause, so the next start always goes through buildAndSetMediaItem
            // and prepare again.
            player?.stop()
        } else {
            // When languageEnabled is false, the dialog is shown first and playback waits for its
            // REQUEST_PLAY result.
            if (netRadioViewModel.languageEnabled) {
                buildAndSetMediaItem()
                player?.prepare()
                player?.play()
            } else {
                NetRadioDialog().show(childFragmentManager, "netRadioDialog")
            }
        }
    }

    private val playerListener = object: Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)

            context?.let {
                Toast.makeText(it, R.string.msg_netradio_error, LENGTH_LONG).show()
            }

            // Errors are shown to the user, reported to Crashlytics and logged, with no retry.
            FirebaseCrashlytics.getInstance().recordException(error)
            Timber.e("+++ ERROR $error")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)

            binding.imageView.visibility = if (isPlaying) GONE else VISIBLE
            binding.lottieAnimationView.visibility = if (isPlaying) VISIBLE else GONE
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)

            // While buffering, the animation runs at a third of its speed; any other state shows
            // the image again, and onIsPlayingChanged sets the views for the playing case.
            binding.imageView.visibility = if (playbackState == Player.STATE_BUFFERING) GONE else VISIBLE
            binding.lottieAnimationView.speed = if (playbackState == Player.STATE_BUFFERING) .33f else 1.0f
            binding.lottieAnimationView.visibility = if (playbackState == Player.STATE_BUFFERING) VISIBLE else GONE
        }
    }

    companion object

}
