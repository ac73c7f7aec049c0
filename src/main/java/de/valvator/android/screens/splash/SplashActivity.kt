/*
 * Shows a splash screen and then opens MainActivity, unless the consent manager has to be shown
 * first. Each SplashUiState from SplashViewModel resets the delayed navigation and then re-renders
 * the screen as either the default image or backend content, which is a video or a bottom-cropped
 * image. Collection runs only while the activity is started. The main-looper handler holds the
 * single pending navigation and is cleared in onDestroy.
 */
package de.valvator.android.screens.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import de.valvator.android.BvbBaseActivity
import de.valvator.android.MainActivity
import de.valvator.android.SharedPrefsConsent
import de.valvator.android.bindingadapter.setVisible
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.databinding.ActivitySplashBinding
import de.valvator.android.extensions.trackEvent
import de.valvator.android.screens.consentmanager.ConsentManagerActivity
import de.valvator.android.tracking.TrackingEvent
import jp.wasabeef.glide.transformations.CropTransformation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : BvbBaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val splashViewModelLazy = viewModels<SplashViewModel>()
    private val launchViewModelLazy = viewModels<LaunchViewModel>()

    private val launchViewModel by launchViewModelLazy

    /**
     * Bound to the main looper so the delayed startMainActivity runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val splashViewModel by splashViewModelLazy

    private fun renderUiState(uiState: SplashUiState) {
        with(binding) {
            val videoView = splashVideoView
            val appCompatImageView = splashImageView

            val contentUrl = uiState.contentUrl
            // A URL counts as video if ".mp4" appears anywhere in it, so "a.mp4?v=2" plays.
            // Anything else, including an empty URL, takes the image branch.
            val isVideo = contentUrl.contains(".mp4")

            ivDefaultSplashScreen.setVisible(uiState.showDefaultSplash)
            clBackendContentContainer.setVisible(!uiState.showDefaultSplash)

            videoView.setVisible(isVideo)
            appCompatImageView.setVisible(!isVideo)

            when (isVideo) {
                true -> {
                    videoView.setVideoPath(contentUrl)
                    // AUDIOFOCUS_NONE lets the video play without requesting audio focus, so other
                    // apps' audio keeps playing.
                    videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                    videoView.start()
                }
                else -> {
                    // Stops a video started by an earlier state when a later state switches to an
                    // image.
                    videoView.stopPlayback()
                    val height = resources.displayMetrics.heightPixels
                    val width = resources.displayMetrics.widthPixels
                    // Crops the loaded image to the screen size and keeps its bottom edge. On a
                    // 1080x2400 screen the result is 1080x2400 px.
                    val transformation = CropTransformation(
                        width, height,
                        CropTransformation.CropType.BOTTOM
                    )
                    Glide.with(this@SplashActivity).load(contentUrl).transform(
                        transformation
                    )
                        .into(appCompatImageView)
                }
            }
        }
    }

    private fun postNavigation(durationMillis: Long) {
        // Navigation runs on the main looper after durationMillis, whether or not the content has
        // finished loading. A later state replaces the pending start, so MainActivity starts once.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            startMainActivity()
        }, durationMillis)
    }

    /**
     * finish() takes the splash off the back stack, so Back does not return to it.
     */
    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * finish() means returning from the consent manager does not land on this splash.
     */
    private fun startConsentManagerActivity() {
        val intent = Intent(this, ConsentManagerActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun showSplashScreen() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The delay is posted before rendering, so the countdown starts even if the
                    // content is slow to load. Each new state restarts the full delay.
                    splashViewModel.uiState.collectLatest {
                        postNavigation(it.durationMillis)
                        renderUiState(it)
                    }
                }
                launch {
                    // Keeps launchInfo collected while started and discards its values.
                    launchViewModel.launchInfo.collectLatest {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // the consent manager comes first if it has not been shown since the update
        if (!SharedPrefsConsent.wasConsentManagerShownAfterUpdate) {
            startConsentManagerActivity()
        } else {
            showSplashScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the Splash event can be recorded more than once per instance.
        trackEvent(TrackingEvent.Splash)
    }

    override fun onDestroy() {
        // Drops the pending navigation so MainActivity is not started after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
