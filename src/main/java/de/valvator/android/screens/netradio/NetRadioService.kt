/*
 * Runs the net radio as a media session service: one ExoPlayer with its own buffer settings,
 * wrapped in a MediaSession that controllers and the system media notification connect to.
 * onCreate builds the player first, then the session, the notification provider and the channel;
 * the session needs an existing player. When playback is resumed with no app screen open, the
 * session callback loads the stream link from CustomFieldsRepository on a private coroutine scope
 * and answers through a future. onDestroy releases the player and session and cancels that scope.
 */
package de.valvator.android.screens.netradio

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsNetradio
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.data.repositories.CustomFieldsRepository
import de.valvator.android.extensions.trackEvent
import de.valvator.android.tracking.TrackingEvent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.timeout

@UnstableApi
class NetRadioService : MediaSessionService() {

    private var mediaSession: MediaSession? = null
    private lateinit var player: ExoPlayer

    /**
     * Parent job of the scope, cancelled in onDestroy so that resumption lookups still running
     * stop with the service.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private fun setupNotificationProvider() {
        val notificationProvider = DefaultMediaNotificationProvider
            .Builder(this)
            .build()
        notificationProvider.setSmallIcon(R.drawable.ic_notification)
        setMediaNotificationProvider(notificationProvider)
    }

    private fun createMediaSession() {
        val callback = object : MediaSession.Callback {

            @SuppressLint("UnsafeOptInUsageError")
            override fun onAddMediaItems(
                mediaSession: MediaSession,
                controller: MediaSession.ControllerInfo,
                mediaItems: MutableList<MediaItem>
            ): ListenableFuture<MutableList<MediaItem>> {
                // Rebuilds each requested item so its playback URI comes from
                // requestMetadata.mediaUri, so the player is given the URI the controller put in
                // the request metadata.
                val updatedMediaItems = mediaItems.map { mediaItem ->
                    mediaItem.buildUpon()
                        .setUri(mediaItem.requestMetadata.mediaUri)
                        .build()
                }.toMutableList()
                return Futures.immediateFuture(updatedMediaItems)
            }

            @SuppressLint("UnsafeOptInUsageError")
            override fun onPlaybackResumption(
                mediaSession: MediaSession,
                controller: MediaSession.ControllerInfo
            ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
                // The callback has to return at once, so a future is handed back now and filled in
                // later by the coroutine.
                val settableFuture = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()
                scope.launch {
                    // Waits at most three seconds; a timeout or any other flow error is turned
                    // into an ERROR resource, which still completes the future, with an empty
                    // field list.
                    CustomFieldsRepository.getCustomFields(false)
                        .timeout(3.seconds)
                        .catch {
                            emit(Resource.error("Timeout: Failed to get custom fields", null))
                        }
                        .collect { resource ->
                            when (resource.status) {
                                ResourceStatus.SUCCESS -> resource.data ?: emptyList()
                                ResourceStatus.ERROR -> emptyList()
                                // LOADING gives null, which skips the let block, so the future is
                                // set only once a SUCCESS or ERROR arrives.
                                ResourceStatus.LOADING -> null // Warte, bis ein endgültiger Status vorliegt
                            }?.let { netRadioFields ->
                                val netRadioUrl = if (!SharedPrefsDebug.useFakeNetRadio) {
                                    // If no field has the key netradio_link, the URL is null and
                                    // buildMediaItems falls back to the silent track.
                                    netRadioFields.firstOrNull { it.key == "netradio_link" }?.value
                                } else "https://dispatcher.rndfnk.com/br/brklassik/live/mp3/mid"

                                val mediaItems = buildMediaItems(
                                    SharedPrefsNetradio.lastLaunchInfo,
                                    netRadioUrl,
                                    SharedPrefsNetradio.lastImageUrl)
                                // Index -1 with C.TIME_UNSET lets the player pick its default item
                                // and start position.
                                settableFuture.set(
                                    MediaSession.MediaItemsWithStartPosition(
                                    mediaItems, -1, C.TIME_UNSET)
                                )
                            }
                        }
                }
                return settableFuture
            }
        }

        // Tapping the media notification opens MainActivity; FLAG_IMMUTABLE is required for
        // PendingIntents on newer Android versions.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            Intent(
                applicationContext,
                MainActivity::class.java
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        mediaSession = MediaSession.Builder(this, player)
            .setCallback(callback)
            .setSessionActivity(pendingIntent)
            .build()
    }

    private fun createNotificationChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(
            NETRADIO_CHANNEL,
            "Example Club-Netradio",
            NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.description = getString(R.string.net_radio_description)
        // Creating a channel that already exists does not create a second one, so calling this on
        // every service start is harmless.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun buildMediaItems(
        launchInfo: LaunchInfo?,
        netRadioUrl: String?,
        imageUrl: String?): List<MediaItem>
    {
        // The artist line shows the match only when both a stream URL and launch info exist; for
        // example, isHomeMatch true with opponent X gives "Example Club vs. X", false gives "X vs.
        // Example Club".
        val artistString = if (netRadioUrl.isNullOrEmpty() || launchInfo == null) {
            "Aktuell nicht verfügbar"
        } else {
            if (launchInfo.isHomeMatch) {
                "Example Club vs. ${launchInfo.opponentName}"
            } else {
                "${launchInfo.opponentName} vs. Example Club"
            }
        }

        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(getString(R.string.net_radio))
            .setArtist(artistString)
            .setArtworkUri(Uri.parse(imageUrl ?: ""))
            .build()

        var uri = netRadioUrl
        if (uri.isNullOrEmpty()) {
            // With no stream URL the item points at the raw resource silence in this package, so
            // the session still gets a playable item.
            uri = "android.resource://${packageName}/raw/silence"
        }
        return listOf(
            MediaItem.Builder()
                .setMediaMetadata(mediaMetadata)
                .setUri(Uri.parse(uri))
                .build())
    }

    private fun initializePlayer() {
        // In order: minimum buffer 50 s, maximum buffer 50 s, 3 s buffered before playback starts,
        // and 5 s before it resumes after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(50_000,
                50_000,
                3_000,
                5_000,
            ).build()

        player = ExoPlayer.Builder(this)
            .setLoadControl(loadControl)
            .build()

        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Every change between playing and not playing is tracked once, as a play event or
                // a stop event.
                trackEvent(if (isPlaying) TrackingEvent.NetRadioPlay else TrackingEvent.NetRadioStop)
            }
        })

        // Must follow the player's construction, because createMediaSession passes the lateinit
        // player to MediaSession.Builder.
        createMediaSession()
        setupNotificationProvider()
        createNotificationChannel()
    }

    override fun onCreate() {
        super.onCreate()
        initializePlayer()
    }

    override fun onDestroy() {
        // The player and session are released only if a session exists, and the field is then set
        // to null so that onGetSession no longer hands out a released session.
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        scope.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // When the user removes the app's task, playback is stopped and the service ends itself.
        mediaSession?.player?.stop()
        stopSelf()
    }

    /**
     * Returning null, as happens after onDestroy, makes the session reject the connecting
     * controller.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession

    companion object {
        private const val NETRADIO_CHANNEL = "de.valvator.netradio"
    }

}
