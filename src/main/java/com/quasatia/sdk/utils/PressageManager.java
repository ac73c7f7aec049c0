/*
 * Receives push content as encrypted inline data, a cached JSON file or a download address, turns
 * it into a Pressage and shows it as a custom-layout notification, optionally with an overlay chat
 * head and sound. handleIntent either decrypts inline data and calls showPressage at once, or
 * starts a worker thread that reads the cache or fetches JSON, then posts showPressage back to the
 * main looper. showPressage records the id under "prev_pressage_id", which later pushes are
 * checked against to drop repeats. It then runs ComponentSync.prepare on a worker thread and
 * builds the notification on the main thread, passing it to a callback that posts, foregrounds or
 * discards it. checkPendingPressage handles a stored pending pressage separately: it skips ids
 * already received, syncs components, and either shows it or serializes it to the "precall" file.
 */
package com.quasatia.sdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.quasatia.sdk.NotificationOpenedActivity;
import com.quasatia.sdk.QuasatiaPaths;
import com.quasatia.sdk.R;
import com.quasatia.sdk.service.QuasatiaService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Eagerly created singleton reached through getInstance, so the media player and map below are
 * shared by every caller.
 */
public class PressageManager {

	private static final PressageManager instance = new PressageManager();

	/**
	 * Returned by reference from getCache; it is a plain HashMap with no locking.
	 */
	private final Map cache = new HashMap();

	/**
	 * Created lazily by playSound and reused for each dynamic sound, so a new sound replaces one
	 * that is still playing.
	 */
	private MediaPlayer mediaPlayer;

	private PressageManager() {
	}

	/**
	 * Plays the sound only when the ringer is in normal mode, but always tries to vibrate for 500
	 * ms. The two steps sit in separate try blocks so that a failure to play audio still lets the
	 * vibration run. prepare() is synchronous, which is why the only caller reaches this from a
	 * worker thread.
	 */
	private void playSound(Context context, Uri uri, MediaPlayer.OnCompletionListener completionListener) {
		try {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
				// Returns the shared player to the idle state, which setDataSource requires when a
				// previous sound was loaded.
				mediaPlayer.reset();
				// With a null listener, the listener set by an earlier call stays attached.
				if (completionListener != null) mediaPlayer.setOnCompletionListener(completionListener);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(context, uri);
				mediaPlayer.prepare();
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showOverlay(Context context, Pressage pressage) {
		OverlayManager.showChatHead(context, pressage, true);
	}

	/**
	 * Runs on a worker thread started at the sound step of buildNotification, because downloadFile
	 * blocks. The file is named after the pressage id inside that app's channel cache, and its
	 * address comes from the "media_url" preference plus a template that Strings.format fills with
	 * the pressage id.
	 */
	private void playDynamicSound(Context context, Pressage pressage, Handler handler) {
		try {
			String channelPath = QuasatiaPaths.getChannelCachePath(context, pressage.appId);
			String soundFile = channelPath + "/sound_" + pressage.pressageId + ".mp3";
			String url = Strings.format(PreferenceStore.getInstance().getString(context, "media_url", "https://media.example/") + "#{1}_sound.mp3", pressage.pressageId);
			FileUtils.downloadFile(url, soundFile);
			Uri uri = Uri.fromFile(new File(soundFile));
			// The completion listener schedules the file's deletion, so the file is removed only
			// after playback ends. When the ringer is not in normal mode, no listener is set and
			// the file stays on disk.
			playSound(context, uri, player -> scheduleSoundDelete(handler, soundFile, player));
		} catch (Throwable e) {
			e.printStackTrace();
			// Errors are logged against the pressage, and the notification itself is unaffected
			// because it is built separately.
			EventLogger.logPressageError(context, "error_dynamicSound", pressage, e, true);
		}
	}


	/**
	 * Receives the finished notification on the main thread; each caller decides whether to post
	 * it by pressage id, post it by index, or drop it.
	 */
	private interface NotificationCallback {
		void onBuilt(android.app.Notification notification);
	}

	/**
	 * Runs on a worker thread. ComponentSync.prepare must finish before the build is posted to the
	 * main handler. If prepare throws, nothing is built and the callback is never called.
	 */
	private void postNotification(Context context, Pressage pressage, Handler handler, boolean inActivity, String overrideImagePath, String overrideBannerPath, boolean muteSound, NotificationCallback callback) {
		try {
			ComponentSync.prepare(context, pressage);
			handler.post(() -> buildNotification(context, pressage, inActivity, overrideImagePath, overrideBannerPath, muteSound, handler, callback));
		} catch (Throwable e) {
			e.printStackTrace();
			EventLogger.logPressageError(context, "error_createNotification", pressage, e, true);
		}
	}

	private void showPressageNow(Context context, Pressage pressage, boolean inActivity) {
		showPressage(context, pressage, inActivity);
	}

	/**
	 * The foreground branch is the exact negation of the auto-cancel test in buildNotification, so
	 * a foregrounded notification is never auto-cancelled. Events are logged after posting, the
	 * pressage is saved to history, and, when a chat head is due, initInBackground later takes the
	 * service out of the foreground.
	 */
	private void notifyPressage(Context context, Pressage pressage, boolean inActivity, android.app.Notification notification) {
		String overlayEvent;
		if (OverlayPermission.isGranted(context.getApplicationContext()) && pressage.chatHeadId != null && !inActivity) {
			((Service) context).startForeground(pressage.notificationId, notification);
			overlayEvent = "overlay_enabled";
		} else {
			NotificationManagerCompat.from(context).notify(pressage.notificationId, notification);
			overlayEvent = "overlay_disabled";
		}
		EventLogger.logPressageEvent(context.getApplicationContext(), overlayEvent, pressage, true);
		EventLogger.logPressageEvent(context.getApplicationContext(), "pressage_received", pressage, false);
		String eventName;
		// Checked after posting, so the event records whether the user can actually see what was
		// just posted.
		if (!areNotificationsEnabled(context)) {
			eventName = "noti_disabled";
		} else {
			eventName = "noti_enabled";
		}
		EventLogger.logPressageEvent(context.getApplicationContext(), eventName, pressage, true);
		saveToHistory(context, pressage);
		// Only pressages with a chat head, visible notifications and no silent flag go on to the
		// component sync and the overlay step.
		if (!inActivity && pressage.chatHeadId != null && areNotificationsEnabled(context) && !pressage.silent) {
			initInBackground((Service) context, pressage);
		}
	}

	/**
	 * A new main-looper Handler is made on every call, so the callback and the later sound
	 * deletion always run on the main thread whatever thread this is called from.
	 */
	private void createNotificationInBackground(Context context, Pressage pressage, boolean inActivity, NotificationCallback callback, String overrideImagePath, String overrideBannerPath, boolean muteSound) {
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> postNotification(context, pressage, handler, inActivity, overrideImagePath, overrideBannerPath, muteSound, callback)).start();
	}

	/**
	 * Runs on the main thread and chooses the content in this order: an animated bitmap, then the
	 * photo file, then bundled background drawables, then channel-level fallback files, with the
	 * extended layout replacing the expanded view last. Image failures are caught by the inner
	 * try, so a notification with text and icon is still built.
	 */
	private void buildNotification(Context context, Pressage pressage, boolean inActivity, String overrideImagePath, String overrideBannerPath, boolean muteSound, Handler handler, NotificationCallback callback) {
		try {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "quasatia_sdk_notification");
			builder.setContentText((pressage.title == null) ? "New pressage" : pressage.title);
			// Auto-cancel is set unless notifyPressage will make this a foreground notification.
			if (!OverlayPermission.isGranted(context.getApplicationContext()) || (pressage.chatHeadId == null || inActivity)) {
				builder.setAutoCancel(true);
			}
			// ResourceIds returns 0 when the named resource is absent, so a zero falls back to the
			// SDK's bundled icon.
			int smallIcon = ResourceIds.getDrawable(context, "pressage_notification");
			if (smallIcon == 0) smallIcon = R.drawable.drawableResource;
			int bgDrawable = ResourceIds.getDrawable(context, "default_pressage_bg");
			int bgDrawableSquare = ResourceIds.getDrawable(context, "default_pressage_bg_square");
			int textColorResId = ResourceIds.getColor(context, "pressageTextColor");
			try {
				String baseCachePath = QuasatiaPaths.getChannelCachePath(context, pressage.appId);
				String fallbackDir = baseCachePath + "/" + "fallbacks";
				// The default image names are keyed by chatHeadId; later steps may override them
				// in a fixed order.
				File photoFile = new File(fallbackDir + "/fallback_" + pressage.chatHeadId + ".png");
				File bannerFile = new File(fallbackDir + "/fallback_banner_" + pressage.chatHeadId + ".png");
				if (pressage.localFallback) {
					photoFile = new File(fallbackDir + "/fallback_" + pressage.pressageId + ".png");
					bannerFile = new File(fallbackDir + "/fallback_banner_" + pressage.pressageId + ".png");
				}
				// Example: with imageKey "a" and no bannerKey, the photo becomes fallback_a.png
				// and the banner is dropped. With only animationKey set, the photo keeps its
				// earlier name and the banner is set only if a bannerKey exists.
				if (pressage.imageKey != null || pressage.animationKey != null) {
					if (pressage.imageKey != null) photoFile = new File(fallbackDir + "/fallback_" + pressage.imageKey + ".png");
					if (pressage.bannerKey != null) bannerFile = new File(fallbackDir + "/fallback_banner_" + pressage.bannerKey + ".png");
					else bannerFile = null;
				}
				// An override comes from showPressageRepeated and replaces both the photo and,
				// unless a banner override also arrives, the banner.
				if (overrideImagePath != null) {
					photoFile = new File(fallbackDir + "/" + overrideImagePath);
					bannerFile = null;
				}
				if (overrideBannerPath != null) bannerFile = new File(fallbackDir + "/" + overrideBannerPath);
				File notiBgFile = null;
				if (pressage.notiBgKey != null) notiBgFile = new File(fallbackDir + "/fallback_notibg_" + pressage.notiBgKey + ".png");
				Bitmap animBitmap = null;
				// When both are present, the animationKey loader runs second and its bitmap wins.
				if (pressage.imageKey != null && pressage.imageKey.endsWith(".zip")) animBitmap = ZipImageLoader.load(context, pressage);
				if (pressage.animationKey != null) animBitmap = ImageLoader.load(context, pressage);
				int layoutId = R.layout.activityLayout;
				// Only on API 30 and above are the overlay layout and the square-banner web layout
				// used; older versions keep activityLayout.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					layoutId = R.layout.overlayLayout;
					if (pressage.squareBannerKey != null) {
						bannerFile = new File(fallbackDir + "/fallback_banner_" + pressage.squareBannerKey + ".png");
						layoutId = R.layout.webLayout;
					}
				}
				if (animBitmap != null) {
					RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
					views.setImageViewBitmap(R.id.containerViewId, animBitmap);
					// The banner view is hidden when its file is missing, so the layout shows no
					// empty slot.
					if (bannerFile != null && bannerFile.exists()) {
						Bitmap bannerBitmap = BitmapFactory.decodeFile(bannerFile.getAbsolutePath());
						views.setImageViewBitmap(R.id.primaryViewId, bannerBitmap);
						views.setViewVisibility(R.id.primaryViewId, View.VISIBLE);
					} else {
						views.setViewVisibility(R.id.primaryViewId, View.GONE);
					}
					// With no background file, the secondary view keeps whatever visibility the
					// layout declares.
					if (notiBgFile != null && notiBgFile.exists()) {
						Bitmap bgBitmap = BitmapFactory.decodeFile(notiBgFile.getAbsolutePath());
						views.setImageViewBitmap(R.id.secondaryViewId, bgBitmap);
						views.setViewVisibility(R.id.secondaryViewId, View.VISIBLE);
					}
					builder.setCustomContentView(views);
					// The expanded view is filled here only when there is no extended key, because
					// the extended step below sets its own expanded view.
					if (pressage.extendedKey == null) {
						// A separate RemoteViews instance is built with the same content for the
						// expanded slot.
						RemoteViews views2 = new RemoteViews(context.getPackageName(), layoutId);
						views2.setImageViewBitmap(R.id.containerViewId, animBitmap);
						if (bannerFile != null && bannerFile.exists()) {
							Bitmap bannerBitmap = BitmapFactory.decodeFile(bannerFile.getAbsolutePath());
							views2.setImageViewBitmap(R.id.primaryViewId, bannerBitmap);
							views2.setViewVisibility(R.id.primaryViewId, View.VISIBLE);
						} else {
							views2.setViewVisibility(R.id.primaryViewId, View.GONE);
						}
						if (notiBgFile != null && notiBgFile.exists()) {
							Bitmap bgBitmap = BitmapFactory.decodeFile(notiBgFile.getAbsolutePath());
							views2.setImageViewBitmap(R.id.secondaryViewId, bgBitmap);
							views2.setViewVisibility(R.id.secondaryViewId, View.VISIBLE);
						}
						builder.setCustomBigContentView(views2);
					}
				} else if (photoFile.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
					RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
					views.setImageViewBitmap(R.id.containerViewId, bitmap);
					if (bannerFile != null && bannerFile.exists()) {
						Bitmap bannerBitmap = BitmapFactory.decodeFile(bannerFile.getAbsolutePath());
						views.setImageViewBitmap(R.id.primaryViewId, bannerBitmap);
						views.setViewVisibility(R.id.primaryViewId, View.VISIBLE);
					} else {
						views.setViewVisibility(R.id.primaryViewId, View.GONE);
					}
					if (notiBgFile != null && notiBgFile.exists()) {
						Bitmap bgBitmap = BitmapFactory.decodeFile(notiBgFile.getAbsolutePath());
						views.setImageViewBitmap(R.id.secondaryViewId, bgBitmap);
						views.setViewVisibility(R.id.secondaryViewId, View.VISIBLE);
					}
					builder.setCustomContentView(views);
					if (pressage.extendedKey == null) {
						// The photo is decoded a second time for the expanded view.
						Bitmap bitmap2 = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
						RemoteViews views2 = new RemoteViews(context.getPackageName(), layoutId);
						views2.setImageViewBitmap(R.id.containerViewId, bitmap2);
						if (bannerFile != null && bannerFile.exists()) {
							Bitmap bannerBitmap2 = BitmapFactory.decodeFile(bannerFile.getAbsolutePath());
							views2.setImageViewBitmap(R.id.primaryViewId, bannerBitmap2);
							views2.setViewVisibility(R.id.primaryViewId, View.VISIBLE);
						} else {
							views2.setViewVisibility(R.id.primaryViewId, View.GONE);
						}
						if (notiBgFile != null && notiBgFile.exists()) {
							Bitmap bgBitmap2 = BitmapFactory.decodeFile(notiBgFile.getAbsolutePath());
							views2.setImageViewBitmap(R.id.secondaryViewId, bgBitmap2);
							views2.setViewVisibility(R.id.secondaryViewId, View.VISIBLE);
						}
						builder.setCustomBigContentView(views2);
					}
					// One-off images from a local fallback or an override are deleted once
					// decoded, since the bitmaps already live in the RemoteViews.
					if (pressage.localFallback || overrideImagePath != null) {
						if (photoFile.exists()) photoFile.delete();
						if (bannerFile != null && bannerFile.exists()) bannerFile.delete();
					}
				} else if (bgDrawable != 0 && bgDrawableSquare != 0) {
					RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.fragmentLayout);
					views.setImageViewResource(R.id.containerViewId, bgDrawable);
					views.setImageViewResource(R.id.primaryViewId, bgDrawableSquare);
					views.setTextViewText(R.id.overlayViewId, (pressage.title == null) ? "New pressage" : pressage.title);
					// Resources.getColor(int, Theme) needs API 23 or above.
					if (textColorResId != 0) views.setTextColor(R.id.overlayViewId, context.getResources().getColor(textColorResId, null));
					builder.setCustomContentView(views);
				} else {
					// These files sit in the channel cache root, not the fallbacks folder. If
					// either is missing, no custom view is set and a plain text notification
					// results.
					File frontIconFile = new File(baseCachePath + "/fallback.png");
					File backDrawableFile = new File(baseCachePath + "/fallback_banner.png");
					if (frontIconFile.exists() && backDrawableFile.exists()) {
						Bitmap frontIconBitmap = BitmapFactory.decodeFile(frontIconFile.getAbsolutePath());
						Bitmap backBitmap = BitmapFactory.decodeFile(backDrawableFile.getAbsolutePath());
						RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
						views.setImageViewBitmap(R.id.containerViewId, frontIconBitmap);
						views.setImageViewBitmap(R.id.primaryViewId, backBitmap);
						builder.setCustomContentView(views);
					}
				}
				if (pressage.extendedKey != null) {
					String extendedMode = PreferenceStore.getInstance().getString(context, "extended_mode", "left");
					// Any "extended_mode" value other than "centered", including the default
					// "left", selects dialogLayout.
					RemoteViews viewsExtended = new RemoteViews(context.getPackageName(), "centered".equals(extendedMode) ? R.layout.itemLayout : R.layout.dialogLayout);
					Bitmap bitExtended = BitmapFactory.decodeFile(new File(fallbackDir + "/fallback_extended_" + pressage.extendedKey + ".png").getAbsolutePath());
					viewsExtended.setImageViewBitmap(R.id.containerViewId, bitExtended);
					builder.setCustomBigContentView(viewsExtended);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				EventLogger.logPressageError(context.getApplicationContext(), "error_showNotiImage", pressage, e, true);
			}
			// Set outside the inner try so the notification always has a small icon, which a
			// notification requires.
			builder.setSmallIcon(smallIcon);
			int notiColorResId = ResourceIds.getColor(context, "noti_color");
			if (notiColorResId > 0) builder.setColor(ContextCompat.getColor(context, notiColorResId));
			int soundResId = ResourceIds.getRaw(context, "quasatia_noti_sound");
			if (soundResId == 0) soundResId = ResourceIds.getRaw(context, "default_quasatia_noti_sound");
			// The app plays the sound itself, because the default channel below has no sound. It
			// skips playback when muted, when notifications are off, or when the pressage names
			// its own channelId.
			if (areNotificationsEnabled(context) && !muteSound && pressage.channelId == null) {
				if (pressage.hasSound) {
					// Alert only once, so updates to this notification do not sound again while
					// the downloaded sound plays.
					builder.setOnlyAlertOnce(true);
					new Thread(() -> playDynamicSound(context, pressage, handler)).start();
				} else if (soundResId > 0) {
					playNotificationSound(context, soundResId);
				}
			}
			builder.setVisibility(Notification.VISIBILITY_PUBLIC);
			Intent deleteIntent = new Intent(context, QuasatiaService.class);
			deleteIntent.setAction("com.quasatia.sdk.service.ACTION_DELETE");
			deleteIntent.putExtra("pressage", pressage.toJson());
			// Request code 1 with FLAG_CANCEL_CURRENT means each new notification cancels the
			// previous delete PendingIntent and carries only the newest pressage JSON.
			PendingIntent deletePendingIntent = PendingIntent.getService(context, 1, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			builder.setDeleteIntent(deletePendingIntent);
			builder.setContentIntent(createContentIntent(context, pressage));
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// First existing channel from the pressage, then its own channel, then the configured default
			String channelIdToUse = null;
			// Only entries in channelIds are checked for existence; channelId and the
			// "default_channel" preference are used without checking.
			if (pressage.channelIds != null) {
				for (String cid : pressage.channelIds) {
					if (notificationManager.getNotificationChannel(cid) != null) {
						channelIdToUse = cid;
						break;
					}
				}
			}
			if (channelIdToUse == null) channelIdToUse = pressage.channelId;
			if (channelIdToUse == null) channelIdToUse = PreferenceStore.getInstance().getString(context, "default_channel", null);
			if (channelIdToUse == null) {
				// The default channel is created on first use with high importance and no sound.
				// NotificationChannel needs API 26 or above.
				if (notificationManager.getNotificationChannel("quasatia_sdk_notification") == null) {
					String channelName = "Push Notification";
					NotificationChannel channel = new NotificationChannel("quasatia_sdk_notification", channelName, NotificationManager.IMPORTANCE_HIGH);
					channel.setSound(null, null);
					notificationManager.createNotificationChannel(channel);
				}
				builder.setChannelId("quasatia_sdk_notification");
			} else {
				builder.setChannelId(channelIdToUse);
			}
			callback.onBuilt(builder.build());
		} catch (Throwable e) {
			e.printStackTrace();
			EventLogger.logPressageError(context, "error_createNotification2", pressage, e, true);
		}
	}

	/**
	 * Runs on a worker thread. It downloads the GIF to a randomly named cache file, wraps it in a
	 * Pressage with a random id and immediate set to false, and shows it as an overlay on the main
	 * thread.
	 */
	private static void cacheGifPressage(Context context, String url, String category, Handler handler) {
		try {
			File cacheFile = new File(context.getCacheDir(), UUID.randomUUID().toString() + ".gif");
			InputStream inputStream = HttpClient2.openStream(url);
			FileOutputStream outputStream = new FileOutputStream(cacheFile);
			FileUtils.copy(inputStream, outputStream);
			Pressage pressage = new Pressage();
			pressage.pressageId = UUID.randomUUID().toString();
			pressage.immediate = false;
			pressage.category = category;
			pressage.localPath = cacheFile.getAbsolutePath();
			handler.post(() -> showPressageOverlay(context, pressage));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on a worker thread. A pressageId is read from the cache when possible and otherwise
	 * fetched from the content address built from it. Without an id, the given download address is
	 * fetched. The result is shown on the main thread.
	 */
	private void handleIntentPressage(Intent intent, Context context, Handler handler, boolean inActivity) {
		String url = null;
		try {
			Pressage pressage = null;
			if (intent.hasExtra("pressageId")) {
				String pressageId = intent.getStringExtra("pressageId");
				// The address is built even when the cached file is used, because it is logged and
				// becomes downloadUrl.
				url = PreferenceStore.getInstance().getString(context, "content_url", "https://content.example/") + pressageId;
				// A push for the pressage that was last shown is dropped without logging.
				if (getLastPressageId(context) != null && getLastPressageId(context).equals(pressageId)) return;
				String baseCachePath = QuasatiaPaths.getCachePath(context);
				File pressageFile = new File(baseCachePath + "/" + pressageId);
				// An id such as "../x" resolves outside the cache directory, so the file is not
				// read and the content is fetched from the address instead.
				if (pressageFile.exists() && isWithinDirectory(new File(baseCachePath), pressageFile)) {
					FileInputStream fileStream = new FileInputStream(pressageFile);
					byte[] bytes = FileUtils.readBytes(fileStream);
					// Decoded with the platform default charset.
					String json = new String(bytes);
					pressage = Pressage.fromJson(new JSONObject(json));
				}
			} else {
				url = intent.getStringExtra("pressageDownloadUrl");
			}
			EventLogger.logUrlEvent(context.getApplicationContext(), "push_received", url, true);
			if (pressage == null) {
				JSONObject json = HttpClient2.fetchJson(url);
				pressage = Pressage.fromJson(json);
			}
			if (pressage.downloadUrl == null) pressage.downloadUrl = url;
			// pendingData is cleared before showing, so nothing carried with the loaded pressage
			// is passed on.
			pressage.pendingData = null;
			Pressage finalPressage = pressage;
			handler.post(() -> showPressageNow(context, finalPressage, inActivity));
		} catch (Throwable e) {
			e.printStackTrace();
			EventLogger.logUrlError(context.getApplicationContext(), "error_received", url, e, true);
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling such
	 * as "/cache2/x" from matching the base "/cache".
	 */
	private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) basePath = basePath + File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}

	private static void scheduleSoundDelete(Handler handler, String soundFilePath, MediaPlayer mediaPlayer) {
		// 60000 ms gives one minute after playback ends before the downloaded sound file is
		// deleted.
		handler.postDelayed(() -> deleteFile(soundFilePath), 60000L);
	}

	private PendingIntent createContentIntent(Context context, Pressage pressage) throws IOException {
		Intent intent = new Intent(context, NotificationOpenedActivity.class);
		intent.putExtra("pressage", pressage.toJson());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String extra;
		if (pressage.dynamicLink != null) {
			extra = "open_dynamic_link";
		} else if (pressage.type != null && pressage.type.startsWith("#!html_link")) {
			if (pressage.type.startsWith("#!html_link@app")) {
				extra = "open_app_activity";
			} else if (pressage.type.startsWith("#!html_link@http")) {
				extra = "open_pressage_activity";
				intent.putExtra("open_main_activity", true);
			} else {
				extra = "open_view_activity";
			}
		} else {
			extra = "open_pressage_activity";
			intent.putExtra("open_main_activity", true);
		}
		intent.putExtra(extra, true);
		// Request code 0 and an intent that differs only in extras make every notification share
		// one PendingIntent, so FLAG_UPDATE_CURRENT gives all of them the most recent extras.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static PressageManager getInstance() {
		return instance;
	}

	/**
	 * Returns the groupId of the first registered entry, and falls back to the push token when the
	 * registry is empty.
	 */
	public static String getFirstAppId(Context context) {
		List list = AppRegistry.getInstance().getEntries(context);
		if (list.size() > 0) return ((AppRegistry.AppEntry) list.get(0)).groupId;
		return PushTokenManager.getToken(context);
	}

	private void initInBackground(Service service, Pressage pressage) {
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> initAndPost(service, pressage, handler)).start();
	}

	/**
	 * Runs on a worker thread. It syncs components, which blocks, and stores the pressage in
	 * history. It then posts either the immediate display or the precall save to the main thread,
	 * and logs receipt.
	 */
	private void savePressage(Context context, Pressage pressage, Handler handler) {
		syncPressageComponents(context, pressage);
		try {
			RenderOptions options = new RenderOptions();
			options.title = pressage.historyId;
			options.pressage = pressage;
			options.type = 1;
			AssetLoader.getInstance().store(context, options, pressage.category);
		} catch (Exception e) {
			DebugLog.logError("showPressage - saveToHistory", e);
		}
		Runnable runnable;
		if (pressage.immediate) {
			runnable = () -> showPressageNotification(context, pressage);
		} else {
			runnable = () -> savePrecallPressage(context, pressage);
		}
		handler.post(runnable);
		EventLogger.logPressageEvent(context, "pressage_received", pressage, false);
	}

	private static void deleteFile(String filePath) {
		File file = new File(filePath);
		file.delete();
	}

	/**
	 * appId wins when set; otherwise the first registry entry's groupId is used. Returns null when
	 * the registry is empty or a lookup throws.
	 */
	public static String getAppId(Context context, Pressage data) {
		try {
			if (data.appId != null) return data.appId;
			List list = AppRegistry.getInstance().getEntries(context);
			if (list.size() > 0) return ((AppRegistry.AppEntry) list.get(0)).groupId;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the groupId of the entry matching appId. When appId is null or unknown, it falls
	 * back to getFirstAppId, which may return the push token.
	 */
	public static String getAppKey(Context context, Pressage pressage) {
		try {
			AppRegistry.AppEntry app;
			if (pressage.appId != null) {
				app = AppRegistry.getInstance().getEntry(context, pressage.appId);
				if (app != null) {
					return app.groupId;
				}
			}
			return getFirstAppId(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void showPressageOverlay(Context context, Pressage pressage) {
		OverlayManager.showChatHead(context, pressage, true);
	}

	/**
	 * Runs on a worker thread and posts three notifications with ids 0, 1 and 2, one second apart,
	 * taking images from imageKeys[i] and bannerKeys[i]. Only the last one is unmuted, so sound
	 * plays once. imageKeys, and bannerKeys when present, need at least three entries; a shorter
	 * array throws, which is caught, and the loop stops.
	 */
	private void showPressageRepeated(Context context, Pressage pressage) {
		for (int i = 0; i < 3; i++) {
			try {
				int index = i;
				createNotificationInBackground(context, pressage, true, notification -> notifyById(context, index, notification), pressage.imageKeys[i], (pressage.bannerKeys != null) ? pressage.bannerKeys[i] : null, i != 2);
				Thread.sleep(1000L);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	/**
	 * The built notification is passed to discardNotification, which does nothing, so nothing is
	 * posted. Only the overlay and side effects of the build, such as sound, reach the user.
	 */
	private void showPressageNotification(Context context, Pressage pressage) {
		try {
			if (OverlayPermission.isGranted(context)) showOverlay(context, pressage);
			createNotificationInBackground(context, pressage, false, notification -> discardNotification(notification), null, null, false);
		} catch (Exception e) {
			EventLogger.logPressageError(context, "error_showPressage_1", pressage, e, true);
			DebugLog.logError("showChatHead", e);
		}
	}

	/**
	 * Uses Java serialization, so Pressage must be Serializable. Each call overwrites the single
	 * private "precall" file, and the timestamp is set just before writing.
	 */
	private static void savePrecallPressage(Context context, Pressage pressage) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput("precall", Context.MODE_PRIVATE));
			pressage.timestamp = new Date();
			oos.writeObject(pressage);
			oos.flush();
			oos.close();
		} catch (Exception e) {
			EventLogger.logPressageError(context, "error_showPressage_2", pressage, e, true);
			DebugLog.logError("showChatHead", e);
		}
	}

	private void saveToHistory(Context context, Pressage pressage) {
		try {
			RenderOptions options = new RenderOptions();
			options.title = pressage.historyId;
			options.pressage = pressage;
			options.type = 1;
			AssetLoader.getInstance().store(context.getApplicationContext(), options, pressage.category);
		} catch (Exception e) {
			DebugLog.logError("pressageService - saveToHistory", e);
		}
	}

	/**
	 * Null pressages and ids already recorded as received are dropped; the rest is handled off the
	 * main thread.
	 */
	private void processPressage(Context context, Pressage pressage) {
		Handler handler = new Handler(Looper.getMainLooper());
		if (pressage == null) {
			return;
		}
		if (ReceivedRegistry.isReceived(context, pressage.pressageId)) {
			return;
		}
		new Thread(() -> savePressage(context, pressage, handler)).start();
	}

	private static void discardNotification(Notification notification) {
	}

	/**
	 * Runs on the main thread after the component sync. When the overlay can be shown, the service
	 * stays in the foreground with its notification. Otherwise, or if showing the overlay fails,
	 * stopForeground(false) leaves the notification posted but ends the foreground state.
	 */
	private static void stopServiceForeground(Service service, Pressage pressage) {
		if (OverlayPermission.isGranted(service.getApplicationContext()) && pressage.chatHeadId != null) {
			try {
				OverlayManager.showChatHead(service.getApplicationContext(), pressage, true);
			} catch (Exception e) {
				e.printStackTrace();
				EventLogger.logPressageError(service.getApplicationContext(), "error_showChatHead", pressage, e, true);
				service.stopForeground(false);
			}
		} else {
			service.stopForeground(false);
		}
	}

	private static void initAndPost(Service service, Pressage pressage, Handler handler) {
		getInstance().syncPressageComponents(service.getApplicationContext(), pressage);
		handler.post(() -> stopServiceForeground(service, pressage));
	}

	/**
	 * MediaPlayer.create returns an already prepared player. Each call makes its own player,
	 * released on completion, unlike the shared field used by playSound.
	 */
	private void playNotificationSound(Context context, int soundResId) {
		try {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				MediaPlayer player = MediaPlayer.create(context, soundResId);
				player.setOnCompletionListener(MediaPlayer::release);
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void notifyById(Context context, int id, android.app.Notification notification) {
		NotificationManagerCompat.from(context).notify(id, notification);
	}

	/**
	 * pressageData takes precedence and is decrypted on the calling thread. Download addresses and
	 * ids are handled on a worker thread because they may need network access. Intents with none
	 * of these extras are ignored.
	 */
	public void handleIntent(Context context, Intent intent, boolean inActivity) {
		Handler handler = new Handler(Looper.getMainLooper());
		if (intent.hasExtra("pressageData")) {
			String pressageData = intent.getStringExtra("pressageData");
			Pressage data = getInstance().decryptPressage(pressageData);
			if (data == null) return;
			// Decrypted data for the pressage shown last is dropped, so a repeated push does not
			// show twice.
			if (getLastPressageId(context) != null && getLastPressageId(context).equals(data.pressageId)) return;
			EventLogger.logPressageEvent(context.getApplicationContext(), "push_received", data, true);
			showPressage(context, data, inActivity);
		} else if (intent.hasExtra("pressageDownloadUrl") || intent.hasExtra("pressageId")) {
			new Thread(() -> handleIntentPressage(intent, context, handler, inActivity)).start();
		}
	}

	/**
	 * Passing null clears the stored id, which lets the same pressage be shown again.
	 */
	public void saveLastPressageId(Context context, String id) {
		PreferenceStore.getInstance().putString(context, "prev_pressage_id", id);
	}

	public void downloadGif(Context context, String url, String category) {
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> cacheGifPressage(context, url, category, handler)).start();
	}

	/**
	 * The id is saved before any notification is built, so a duplicate push arriving during the
	 * build is already rejected. Pressages with imageKeys take the three-step path, which skips
	 * history and foreground handling.
	 */
	public void showPressage(Context context, Pressage pressage, boolean inActivity) {
		if (pressage == null) return;
		if (getLastPressageId(context) != null) {
			EventLogger.logPressageChange(context.getApplicationContext(), "noti_changed", getLastPressageId(context), pressage, true);
		}
		saveLastPressageId(context, pressage.pressageId);
		if (pressage.imageKeys != null) {
			try {
				new Thread(() -> showPressageRepeated(context, pressage)).start();
				EventLogger.logPressageEvent(context.getApplicationContext(), "pressage_received", pressage, false);
				String eventName;
				if (!areNotificationsEnabled(context)) {
					eventName = "noti_disabled";
				} else {
					eventName = "noti_enabled";
				}
				EventLogger.logPressageEvent(context.getApplicationContext(), eventName, pressage, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			createNotificationInBackground(context, pressage, inActivity, notification -> notifyPressage(context, pressage, inActivity, notification), null, null, false);
		}
	}

	public String getLastPressageId(Context context) {
		return PreferenceStore.getInstance().getString(context, "prev_pressage_id", null);
	}

	public void resetState() {
	}

	public void releaseResources() {
	}

	/**
	 * Returns false when the app's notifications are switched off, or when the SDK default channel
	 * exists and is blocked. Other channels a pressage may use are not checked.
	 */
	public boolean areNotificationsEnabled(Context context) {
		if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
			return false;
		} else {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = notificationManager.getNotificationChannel("quasatia_sdk_notification");
			return (channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE);
		}
	}

	/**
	 * Cancels the notification with id 1 and clears the last id.
	 */
	public void cancelNotification(Context context) {
		try {
			NotificationManagerCompat.from(context).cancel(1);
			getInstance().saveLastPressageId(context, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both syncs share one try, so a failure in the primary sync skips the secondary.
	 */
	public void syncPressageComponents(Context context, Pressage pressage) {
		if (pressage == null) return;
		try {
			ComponentSync.syncPrimary(context, pressage.appId, pressage.chatHeadId, pressage.syncConfig);
			ComponentSync.syncSecondary(context, pressage.appId, pressage.syncToken, pressage.syncVersion);
		} catch (Exception e) {
			DebugLog.logError("syncComponents", e);
			EventLogger.logPressageError(context, "error_syncComponents", pressage, e, true);
		}
	}

	// Input is "<RSA-wrapped AES key> <AES-encrypted JSON body>", both Base64
	public Pressage decryptPressage(String data) {
		// Input with fewer than two space-separated parts throws an index error, which is caught,
		// and null is returned.
		try {
			String[] split = data.split(" ");
			byte[] key_bytes_b64 = split[0].getBytes();
			byte[] body_bytes_b64 = split[1].getBytes();
			byte[] key_bytes = Base64.decode(key_bytes_b64, Base64.DEFAULT);
			byte[] body_bytes = Base64.decode(body_bytes_b64, Base64.DEFAULT);
			// An X.509-encoded RSA public key, embedded as Base64.
			String keyB64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAu+JoIYz94gAxK1ZvUIhjvJyY05fIuFo9VWCCb8aLGRsbJ8kNL+Kls1zxs2uWk4940jGD2tWvLP/M180lHt/2NCFJIoaQqQv9rUUphxQLP6Y92wTSnsGDQ8qob+DhmTOoXUi65L9AXv6l6zFQSoaEF3W7/Dt4aZ0O1tfFK7LGxjRWUtqPh2DRq0UykUtXom+nIcfR3p1WINHz3zRQoFHRSOQt0WdwGyrY1Ng20DvPHxXJj7LZbqliuClN5gfokcxwLbwYStctqLqNf/d92Zn0Gtl15zV1wBmeruky88LAKjjPXEocQqfaWoPR5Mg9+GE2e33+8V30L9rc4r3QNL6DsQIDAQAB";
			byte[] keyBytes = Base64.decode(keyB64.getBytes(), Base64.DEFAULT);
			X509EncodedKeySpec publicSpec = new X509EncodedKeySpec(keyBytes);
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PublicKey publicKey = kf.generatePublic(publicSpec);
			// RSA with PKCS#1 padding unwraps the raw AES key bytes; their length sets the AES key
			// size.
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.DECRYPT_MODE, publicKey);
			byte[] unsecuredKeyBytes = rsa.doFinal(key_bytes);
			SecretKeySpec aesKey = new SecretKeySpec(unsecuredKeyBytes, 0, unsecuredKeyBytes.length, "AES");
			// "AES" alone uses the provider's default mode and padding, and the body must have
			// been encrypted with the same ones.
			Cipher aes = Cipher.getInstance("AES");
			aes.init(Cipher.DECRYPT_MODE, aesKey);
			byte[] unsecuredBodyBytes = aes.doFinal(body_bytes);
			// Decoded with the platform default charset before parsing as JSON.
			String unsecuredBody = new String(unsecuredBodyBytes);
			JSONObject json = new JSONObject(unsecuredBody);
			return Pressage.fromJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every failure, whether a bad format, a bad key or bad JSON, ends here as null, and
		// handleIntent then stops.
		return null;
	}

	public Map getCache() {
		return cache;
	}

	/**
	 * Does nothing when no pending pressage is stored; otherwise passes it to processPressage,
	 * which drops already received ids.
	 */
	public void checkPendingPressage(Context context) {
		JSONObject pressageJson = PendingPressageStore.load(context);
		if (pressageJson == null) {
			return;
		}
		Pressage pressage = Pressage.fromJson(pressageJson);
		processPressage(context, pressage);
	}
}
