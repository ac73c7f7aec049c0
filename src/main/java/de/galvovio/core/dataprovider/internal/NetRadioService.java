/*
 * Android Service that plays net radio through one MediaPlayer and tracks its state as a Status.
 * play() picks a source: a custom-field URL, a debug test stream or a raw fallback resource. It
 * starts an asynchronous prepare and moves to LOADING_STREAM. onPrepared() then requests audio
 * focus and starts playback. All state side effects go through setStatus(): the noisy receiver and
 * Wi‑Fi lock while PLAYING, giving up focus on STOPPED or ERROR, and reporting each change to
 * Data.getNetRadio(). Audio-focus callbacks duck, restore or stop playback. onStartCommand() plays
 * only while the net radio data is in a playing-attempt state.
 */
package de.galvovio.core.dataprovider.internal;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import de.galvovio.core.EbApplication;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.SettingsData;
import de.galvovio.core.util.L;

import java.io.IOException;

public class NetRadioService extends Service implements
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener,
		AudioManager.OnAudioFocusChangeListener {

	public enum Status {
		INITIAL,
		LOADING_STREAM,
		PLAYING,
		PLAYING_SUSPENDED,
		ERROR,
		STOPPED;
	}

	@NonNull
	private Status status = Status.INITIAL;
	/**
	 * setStatus() registers it on entering PLAYING and unregisters it on leaving PLAYING.
	 */
	@NonNull
	private BecomingNoisyReceiver noisyReceiver = new BecomingNoisyReceiver();

	/**
	 * Created in onCreate() and released and nulled in onDestroy(), which is why play() and stop()
	 * check it for null.
	 */
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	private WifiManager.WifiLock wifiLock;

	private void resetPlayer () {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
		// Every reset ends in ERROR, which through setStatus() also gives up audio focus.
		setStatus(Status.ERROR);
	}

	private void setStatus (final Status status) {
		final Status previous = this.status;
		// Returning early for an unchanged status keeps the receiver from being registered twice
		// and avoids a duplicate notification.
		if (previous == status) {
			return;
		}

		// Leaving PLAYING, even for PLAYING_SUSPENDED, releases the Wi‑Fi lock; returning to
		// PLAYING creates and acquires a new one.
		if (previous == Status.PLAYING) {
			noisyReceiver.unregister();
			if (wifiLock != null) {
				wifiLock.release();
				wifiLock = null;
			}
		}
		if (status == Status.PLAYING) {
			noisyReceiver.register();

			if (getApplicationContext().getSystemService(Context.WIFI_SERVICE) != null) {
				wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).
						createWifiLock(WifiManager.WIFI_MODE_FULL, "netRadioWifiLock");
			}
			wifiLock.acquire();
		}

		// A change to STOPPED or ERROR gives back audio focus.
		if (status == Status.STOPPED || status == Status.ERROR) {
			audioManager.abandonAudioFocus(this);
		}

		L.debug(this, "Status changed: " + previous + " -> " + status);
		this.status = status;

		// The field is updated before the notification, so the listener sees the new status.
		Data.getNetRadio().onServiceStatusChanged(status);
	}

	// ====================================================================================================
	// 'PUBLIC' API
	public void play () {
		// LOADING_STREAM counts as active too, so a second play() during the asynchronous prepare
		// does not reset the player.
		if (status == Status.PLAYING || status == Status.LOADING_STREAM) {
			L.info(this, "Already playing / starting to play. Doing nothing.");
			return;
		}

		String customFieldsUrl = Data.getCustomFields().findFieldValue("netradio_link");
		// The debug test stream is used only when there is no custom-field URL, no raw fallback,
		// and the debug setting is on.
		if (customFieldsUrl == null &&
				!Data.getNetRadio().hasRawResource() &&
				Data.getSettings().getBooleanSetting(SettingsData.SettingsDataEntry.DEBUG_FAKE_MATCHDAY_RADIO)) {
			customFieldsUrl = "http://devimages.apple.com/iphone/samples/bipbop/gear1/prog_index.m3u8";
		}

		// When a fallback file is given, play this...
		if (TextUtils.isEmpty(customFieldsUrl)) {
			if (!Data.getNetRadio().hasRawResource()) {
				L.error(this, "NOT playing NetRadio: Missing URL and no fallback set");
				return;
			}
			try {
				final Integer fallbackRawResourceId  = Data.getNetRadio().getRawResource();
				if (mediaPlayer != null && fallbackRawResourceId != null) {
					mediaPlayer.reset();
					final String packageName = getPackageName();
					final String resourceName = getResources().getResourceEntryName(fallbackRawResourceId);
					final Uri fallbackLogoUrl = Uri.parse("android.resource://" + packageName + "/raw/" + resourceName);
					mediaPlayer.setDataSource(this, fallbackLogoUrl);
					mediaPlayer.prepareAsync();
					// LOADING_STREAM is set only when both a player and a resource id exist;
					// otherwise the method returns with the status unchanged.
					setStatus(Status.LOADING_STREAM);
				}
			}
			catch (final IOException | IllegalStateException exception) {
				resetPlayer();
				L.logException("error occurred during playing media", exception);
			}
			return;
		}

		// Play given LIVE-Stream
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();

				// When the debug setting is on, it overrides even a configured custom-field URL.
				if (Data.getSettings().getBooleanSetting(SettingsData.SettingsDataEntry.DEBUG_FAKE_MATCHDAY_RADIO)) {
					mediaPlayer.setDataSource(EbApplication.getInstance(),
											  Uri.parse("http://devimages.apple.com/iphone/samples/bipbop/gear1/prog_index.m3u8"));
				} else {
					mediaPlayer.setDataSource(EbApplication.getInstance(), Uri.parse(customFieldsUrl));
				}

				mediaPlayer.prepareAsync();
			}
			setStatus(Status.LOADING_STREAM);
		}
		catch (final IOException | IllegalStateException | NullPointerException exception) {
			resetPlayer();
			L.logException("error occurred during playing media", exception);
		}
	}

	public void stop () {
		// The player is stopped only while active, but the status always becomes STOPPED, which
		// gives up audio focus.
		if (status == Status.PLAYING || status == Status.LOADING_STREAM) {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				L.info(this, "Media player reset.");
			}
		}
		setStatus(Status.STOPPED);
	}
	// ====================================================================================================

	// ====================================================================================================
	// Audio-Focus
	@Override
	public void onAudioFocusChange (final int focusChange) {
		// A transient loss while PLAYING ducks instead of pausing: the player keeps running at
		// volume 0.01 in PLAYING_SUSPENDED.
		if (status == Status.PLAYING &&
				(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
						focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)) {
			setStatus(Status.PLAYING_SUSPENDED);

			if (status != Status.PLAYING_SUSPENDED) {
				return;
			}

			mediaPlayer.setVolume(0.01f, 0.01f);
		}
		else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			L.info(this, "Audio-focus lost permanently. Stopping playback.");
			// A permanent loss goes through stop(), which resets the player and gives up focus.
			stop();
		}
		else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			// Only a suspended session is resumed, so a focus gain after stop() or an error does
			// not restart playback.
			if (status != Status.PLAYING_SUSPENDED) {
				L.info(this, "Not processing audiofocus gain: Not in Suspended mode");
				return;
			}
			mediaPlayer.setVolume(1f, 1f);
			setStatus(Status.PLAYING);
		}
	}
	// ====================================================================================================


	// ====================================================================================================
	// Noisy
	private class BecomingNoisyReceiver extends BroadcastReceiver {

		private boolean registered;

		public void register () {
			// The flag blocks a double register or unregister; when the system call throws, the
			// flag keeps its old value.
			if (registered) {
				L.error(this, "Already registered! Investigate!");
				return;
			}
			try {
				registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
				registered = true;
			}
			catch (final Exception e) {
				L.warn(this, "Exception when registering noisy broadcast. Happens, unfortunately: " + e);
			}
		}

		public void unregister () {
			if (!registered) {
				L.error(this, "Already unregistered! Needs investigations...");
				return;
			}
			try {
				unregisterReceiver(this);
				registered = false;
			}
			catch (final Exception e) {
				L.warn(this, "Exception when unregistering noisy broadcast: " + e);
			}
		}

		@Override
		@UiThread
		public void onReceive (final Context ctx, final Intent intent) {
			// audioManager is set in onCreate(), so null here means the service has not been
			// created.
			if (NetRadioService.this.audioManager == null) {
				L.error(this, "Received noisy broadcast although out of lifecycle. This is a bug.");
				return;
			}
			if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
				try {
					// On the becoming-noisy broadcast, for example headphones being unplugged,
					// playback continues: music volume drops to 1 and the system volume UI is
					// shown.
					NetRadioService.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_SHOW_UI);
				}
				catch (final Exception e) {
					L.warn(this, "Could not turn down volume for noisy broadcast: " + e);
					L.warn(this, "Fallback: Just blaring on.");
				}
			}
		}

	}
	// ====================================================================================================

	// ====================================================================================================
	// LifeCycle
	@Override
	@Nullable
	public IBinder onBind (final Intent intent) { return null; }

	@Override
	public void onCompletion (final MediaPlayer mp) {
		L.info(this, "MediaPlayer stopped. Stream finished.");
		setStatus(Status.STOPPED);
	}

	@Override
	public void onCreate () {
		super.onCreate();

		audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setVolume(1.0f, 1.0f);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnPreparedListener(this);
	}

	@Override
	public void onDestroy () {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onError (final MediaPlayer mp, final int what, final int extra) {
		L.error(this, "MediaPlayer called `onError`, what: " + what + ", extra: " + extra);
		L.info(this, "Stopping playback.");
		resetPlayer();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion().
		return true;
	}

	@Override
	public void onPrepared (final MediaPlayer mp) {
		// A prepare that finishes after stop() or an error is ignored, and the player is not
		// started.
		if (status != Status.LOADING_STREAM) {
			L.info(this, "NOT starting to play: No longer in a 'play' state.");
			return;
		}

		Status nextStatus;
		// Audio focus is requested only once the stream is ready, just before start().
		if (audioManager.requestAudioFocus(this,
										   AudioManager.STREAM_MUSIC,
										   AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			this.mediaPlayer.start();
			nextStatus = Status.PLAYING;
		}
		else {
			L.warn(this, "Not starting net radio although granted: Can not get audio focus.");
			nextStatus = Status.STOPPED;
		}
		setStatus(nextStatus);
	}

	@Override
	public int onStartCommand (final Intent intent, final int flags, final int startId) {
		if (!Data.getNetRadio().getStatus().isPlayingAttemptStatus()) {
			L.warn(this, "Service was started although not in playback attempt state. Stopping again right away.");
			// stopSelf is posted on a Handler of the current thread, so it runs after
			// onStartCommand() has returned.
			new Handler().postDelayed(NetRadioService.this::stopSelf, 1);
			return START_STICKY;
		}

		this.play();
		// play() runs first; then this service instance is handed to the net radio data.
		Data.getNetRadio().bindService(this);

		return START_STICKY;
	}
	// ====================================================================================================
}
