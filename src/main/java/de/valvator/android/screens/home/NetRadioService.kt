/*
 * Plays a net radio stream in a bound, sticky Android service and publishes its progress as
 * LiveData of State for clients holding the LocalBinder. onCreate builds the player and marks it
 * INITIALIZED. A client's play call stores the match text and URL, then prepare wires up the
 * notification manager and media session, queues an optional bundled sponsor asset ahead of the
 * stream and marks it PREPARED. A player listener turns playing changes into PLAYING or STOPPED.
 * Player errors, a non-buffering pause, the notification callback and a client stop all end in
 * stopPlayback, which leaves the foreground and stops the service.
 */
package de.valvator.android.screens.home

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager

import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.screens.home.NetRadioService.State.*
import de.valvator.android.tracking.EventTracker
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.NetRadioParameters

import timber.log.Timber

class NetRadioService : Service() {

    /**
     * Declaration order matters because isPlaying and prepare compare with >=, so STOPPED counts
     * as both initialized and prepared.
     */
    enum class State {
        UNKNOWN, NOT_INITIALIZED, INITIALIZED, PREPARED, CONNECTING, PLAYING, STOPPED
    }

    private lateinit var player: SimpleExoPlayer
    private lateinit var playerNotificationManager: PlayerNotificationManager

    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var mediaSession: MediaSessionCompat

    /**
     * Set by play before prepare; the notification adapter and queue navigator read matchInfo each
     * time they build a description, so they show the latest value.
     */
    private var netRadioUrl = ""
    private var matchInfo = ""

    /**
     * Written with setValue, so state changes must happen on the main thread.
     */
    private val stateLiveData = MutableLiveData(NOT_INITIALIZED)

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        val state: LiveData<State>
            get() = stateLiveData

        val isPlaying: Boolean
            get() {
                val state = stateLiveData.value ?: return false
                // The state check short-circuits before touching the lateinit player, which is
                // unassigned while the state is still NOT_INITIALIZED.
                return state >= INITIALIZED && player.isPlaying
            }

        // Once the state is PREPARED or later, prepare returns early, so a second play only swaps
        // the text shown; the queued stream keeps the first URL.
        fun play(matchInfo: String, netRadioUrl: String) {
            this@NetRadioService.matchInfo = matchInfo
            this@NetRadioService.netRadioUrl = netRadioUrl
            prepare()
        }

        fun stop() = stopPlayback()

        // Example: PREPARED calls d0 and becomes CONNECTING; CONNECTING only calls d0; INITIALIZED
        // only becomes CONNECTING; PLAYING or STOPPED do nothing.
        fun connect() {
            val state = stateLiveData.value ?: return
            if (state == CONNECTING || state == PREPARED) {
                player.d0()
            }
            if (state == INITIALIZED || state == PREPARED) {
                stateLiveData.value = CONNECTING
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        initPlayer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks the system to recreate the service if it is killed after being started.
        return START_STICKY
    }

    override fun onDestroy() {
        // The session, connector and notification manager are assigned only in prepare, so they
        // are guarded here; the player always exists after onCreate.
        if (::mediaSession.isInitialized) mediaSession.f()
        if (::mediaSessionConnector.isInitialized) mediaSessionConnector.setPlayer(null)
        if (::playerNotificationManager.isInitialized) playerNotificationManager.setPlayer(null)
        player.Y0()
        super.onDestroy()
    }

    private fun initPlayer() {
        player = SimpleExoPlayer.Builder(this).build()
        player.addListener(createPlayerEventListener())
        stateLiveData.value = INITIALIZED
    }

    private fun createPlayerEventListener(): Player.EventListener {
        return object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                Toast.makeText(this@NetRadioService, R.string.playback_error, Toast.LENGTH_LONG).show()
                Timber.b("+++ ERROR $error")
                stopPlayback()
            }

            /**
             * A report of not playing, other than while buffering, sets STOPPED and ends the
             * service, but only PLAYING is tracked here.
             */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    stateLiveData.value = PLAYING
                    trackState(PLAYING)
                } else if (player.playbackState != Player.STATE_BUFFERING) {
                    stateLiveData.value = STOPPED
                    stopPlayback()
                }
            }
        }
    }

    private fun prepare() {
        val state = stateLiveData.value ?: return
        // Because STOPPED ranks above PREPARED, a stopped service never prepares again and a new
        // service instance is needed.
        if (state >= PREPARED) {
            Timber.a("+++ player is already prepared")
        } else {
            // setupMediaSession reads playerNotificationManager, so this order is required to
            // avoid an UninitializedPropertyAccessException.
            setupNotification()
            setupMediaSession()
            val netRadioMediaItem = MediaItem.Builder().apply { v(netRadioUrl) }.a()
            // Lists the root of the assets folder; a null result is treated as no assets, so no
            // sponsor item is queued.
            val assetFiles = resources.assets.list("") ?: emptyArray()
            // The sponsor jingle is played before the stream when it is bundled as an asset
            if ("net_radio_sponsor.mp3" in assetFiles) {
                val sponsorMediaItem = MediaItem.Builder().apply {
                    v("asset:///net_radio_sponsor.mp3")
                }.a()
                player.a0(sponsorMediaItem)
            }
            player.a0(netRadioMediaItem)
            player.x()
            // Set as soon as the items are handed over, before any playback has actually started.
            stateLiveData.value = PREPARED
        }
    }

    private fun setupMediaSession() {
        val tag = "BVB-Netradio_MEDIA_SESSION_TAG"
        mediaSession = MediaSessionCompat(this, tag).apply { g(true) }
        playerNotificationManager.z(mediaSession.d())

        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.K(object : TimelineQueueNavigator(mediaSession) {
            // Called per queue window; it decodes the launcher bitmap on every call and reads
            // matchInfo at that moment.
            override fun u(player: Player, windowIndex: Int): MediaDescriptionCompat {
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_foreground)
                return MediaDescriptionCompat.Builder().apply {
                    i(getString(R.string.notification_title))
                    h(matchInfo)
                    b(getString(R.string.notification_subtitle))
                    c(bundleOf(MediaMetadataCompat.METADATA_KEY_ARTIST to matchInfo))
                    d(bitmap)
                }.a()
            }
        })
        mediaSessionConnector.setPlayer(player)
    }

    private fun setupNotification() {
        val channelId = "BVB-Netradio"
        val channelName = R.string.notification_title
        val channelDesc = R.string.notification_subtitle
        // Fixed id; the listener passes the id it receives back to startForeground.
        val notificationId = 2222
        val notificationColor = ContextCompat.d(this, R.color.colorControlActivated)
        val notificationIcon = R.drawable.ic_notification_small
        playerNotificationManager = PlayerNotificationManager
            .m(this, channelId, channelName, channelDesc, notificationId, createDescriptionAdapter(), createNotificationListener()).apply {
                C(false)
                w(true)
                v(notificationColor)
                B(notificationIcon)
                // Zero fast-forward and rewind increments, so the notification offers no seek
                // buttons.
                setControlDispatcher(DefaultControlDispatcher(0, 0))
                E(true)
                D(false)
                // The player is attached last, after all notification options are set.
                setPlayer(player)
            }
    }

    private fun createDescriptionAdapter(): PlayerNotificationManager.MediaDescriptionAdapter {
        return object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun b(player: Player) = getString(R.string.bvb_net_radio_title)

            override fun d(player: Player) = matchInfo

            override fun a(player: Player): PendingIntent? {
                val intent = Intent(this@NetRadioService, MainActivity::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT, so every call reuses one PendingIntent
                // that opens MainActivity.
                return PendingIntent.getActivity(this@NetRadioService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            override fun c(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
                return BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_foreground)
            }
        }
    }

    private fun createNotificationListener(): PlayerNotificationManager.NotificationListener {
        return object : PlayerNotificationManager.NotificationListener {
            override fun a(notificationId: Int, notification: Notification, ongoing: Boolean) {
                // Promotes the service to the foreground with the manager's notification; the
                // ongoing flag is not consulted.
                startForeground(notificationId, notification)
            }

            override fun d(notificationId: Int, dismissedByUser: Boolean) {
                // Each time this callback fires, playback stops and the service ends.
                stopPlayback()
            }
        }
    }

    /**
     * Does not change stateLiveData itself; STOPPED is only set by the player listener.
     */
    private fun stopPlayback() {
        player.f0()
        // Passing true also removes the notification; stopSelf destroys the service only after
        // bound clients unbind.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Only PLAYING and STOPPED map to tracking parameters; every other state returns without an
     * event, and a new EventTracker is made per call.
     */
    private fun trackState(state: State) {
        val parameter = when (state) {
            PLAYING -> NetRadioParameters.PLAY
            STOPPED -> NetRadioParameters.STOP
            else -> return
        }
        val event = TrackingEvent.NetRadio(parameter)
        EventTracker(applicationContext).track(event)
    }
}
