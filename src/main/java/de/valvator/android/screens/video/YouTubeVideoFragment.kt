/*
 * Plays a YouTube video given in the navigation arguments and loads an interstitial ad for the
 * given placement. onCreateView inflates the binding and allows sensor rotation, onViewCreated
 * starts the ad load and sets up the player, and onDestroy locks the activity back to portrait.
 * The player view observes the view lifecycle, and the video loads only once the player reports
 * that it is ready.
 */
package de.valvator.android.screens.video

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import de.valvator.android.advertising.AdManager
import de.valvator.android.databinding.FragmentYoutubeVideoBinding

class YouTubeVideoFragment : Fragment() {

    private lateinit var binding: FragmentYoutubeVideoBinding

    private val args: YouTubeVideoFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentYoutubeVideoBinding.inflate(inflater, container, false)

        // Allow fullscreen
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This sets portrait whatever orientation the activity had before this screen opened.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adId = args.adPlacement
        val context = requireContext()
        AdManager.loadInterstitialAd(adId, context)

        // binding is already assigned here because onCreateView runs first.
        setupPlayer()
    }

    private fun setupPlayer() {
        val youTubePlayerView = binding.youTubePlayerView
        youTubePlayerView.makeWebViewsTransparent()
        // Registering the player view as an observer lets it follow the view lifecycle rather than
        // the fragment's own.
        viewLifecycleOwner.lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // removePrefix leaves a URL that does not start with the watch-page prefix
                // unchanged, so that whole string is passed as the id; playback starts at second
                // 0.
                val videoId = args.videoUrl.removePrefix("https://www.youtube.com/watch?v=")
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    /**
     * Walks the view tree depth-first and clears the background of every WebView at any depth.
     */
    private fun ViewGroup.makeWebViewsTransparent() {
        children.forEach { child ->
            when (child) {
                is WebView -> {
                    child.setBackgroundColor(Color.TRANSPARENT)
                }
                is ViewGroup -> {
                    child.makeWebViewsTransparent()
                }
            }
        }
    }

    companion object
}
