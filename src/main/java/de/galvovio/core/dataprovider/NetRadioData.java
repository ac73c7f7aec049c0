/*
 * Tracks whether a net radio stream is available, drives the playback service, and mirrors the
 * state in one notification. Availability comes from the "netradio_link" custom field, with a
 * debug fallback URL. It is checked again after set-up and on custom-field and schedule change
 * events. Every status change goes through setStatus, which posts a change event and then
 * updateNotification. That method shows, updates or cancels notification 2311, and moves the bound
 * service into or out of the foreground when a playback attempt starts or ends. setUp must run
 * first: it gets the notification manager, registers on the bus and installs the stop/restart
 * broadcast receivers.
 */
package de.galvovio.core.dataprovider;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.CustomFieldsChangedEvent;
import de.galvovio.core.dataprovider.events.NetRadioStateChangedEvent;
import de.galvovio.core.dataprovider.events.ScheduleChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.NetRadioService;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class NetRadioData extends BaseDataSubModule {
    /**
     * Both actions are prefixed with the class name; broadcasts carrying them reach the receivers
     * installed in registerReceivers.
     */
    public static final String ACTION_STOP_PLAYBACK = NetRadioData.class.getName() + ".STOP_PLAYBACK";
    public static final String ACTION_RESTART_PLAYBACK = NetRadioData.class.getName() + ".RESTART_PLAYBACK";

    @Nullable
    private Integer rawResource;

    @NonNull
    private NetRadioStatus status = NetRadioStatus.NOT_AVAILABLE;

    /**
     * Starts empty. While it yields no service, start and stop fall back to service intents;
     * bindService replaces it.
     */
    @NonNull
    private WeakReference<NetRadioService> serviceRef = new WeakReference<>(null);

    private NotificationManager notificationManager;

    @Nullable
    private INetRadioNotificationProvider notificationProvider;

    /**
     * Status that the notification currently reflects; null means none is shown or a service was
     * just bound, which forces the next update through.
     */
    @Nullable
    private NetRadioStatus lastStatus;

    public interface INetRadioNotificationProvider {
        Notification getAvailableNotification(Context context);
        Notification getPreparingNotification(Context context);
        Notification getPlayingNotification(Context context);
    }

    @Nullable
    private Notification createNotification() {
        if(notificationProvider == null) {
            L.info(this, "Not creating notification: No notification provider.");
            return null;
        }

        // AVAILABLE and ERROR share the available notification. NOT_AVAILABLE reaches the default
        // branch only if called directly, since updateNotification cancels first for that state.
        switch (status) {
            case AVAILABLE:
            case ERROR:
                return notificationProvider.getAvailableNotification(applicationContext);
            case PREPARING:
                return notificationProvider.getPreparingNotification(applicationContext);
            case PLAYING:
                return notificationProvider.getPlayingNotification(applicationContext);
            default:
                L.warn(this, "Can not create notification for state: " + status);
                return null;
        }
    }

    private void cancelNotification() {
        // The same id 2311 is used for notify and startForeground, so this removes the single
        // radio notification.
        notificationManager.cancel(2311);
        lastStatus = null;
    }

    private void updateAvailability() {
        String customUrl = Data.getCustomFields().findFieldValue("netradio_link");

        L.debugMessage("net radio link from custom fields " + customUrl);

        // The fallback applies only when the field is missing (null), not when it is empty, and
        // only with the debug setting on. The URL is only checked for emptiness here; it is not
        // passed on.
        if(customUrl == null && SettingsData.getBooleanSettingBlocking(SettingsData.SettingsDataEntry.DEBUG_FAKE_MATCHDAY_RADIO)) {
            customUrl = "http://devimages.apple.com/iphone/samples/bipbop/gear1/prog_index.m3u8";
        }

        // A missing or empty link makes the radio unavailable and also stops any running playback.
        if(TextUtils.isEmpty(customUrl)) {
            L.info(this, "net radio is not available: No custom URL found.");
            setStatus(NetRadioStatus.NOT_AVAILABLE);
            stopPlaybackService();
            return;
        }

        // Only NOT_AVAILABLE is raised to AVAILABLE, so a recheck during PREPARING, PLAYING or
        // ERROR leaves that state alone.
        if(status == NetRadioStatus.NOT_AVAILABLE) {
            setStatus(NetRadioStatus.AVAILABLE);
        }
    }

    private void registerReceivers() {
        applicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Goes through startPlayback, so a restart while already preparing or playing is
                // ignored.
                startPlayback();
            }
        }, new IntentFilter(ACTION_RESTART_PLAYBACK));

        applicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // stopPlayback already updates through setStatus; this extra call only acts if the
                // shown state still differs.
                stopPlayback();
                updateNotification();
            }
        }, new IntentFilter(ACTION_STOP_PLAYBACK));
    }

    private void startPlaybackService() {
        // A bound service is told to play directly; otherwise an intent starts the service.
        NetRadioService service = serviceRef.get();

        if(service != null) {
            service.play();
            return;
        }

        Intent serviceIntent = new Intent(applicationContext, NetRadioService.class);
        applicationContext.startService(serviceIntent);
    }

    private void stopPlaybackService() {
        NetRadioService service = serviceRef.get();

        if(service != null) {
            service.stop();
            return;
        }

        Intent serviceIntent = new Intent(applicationContext, NetRadioService.class);
        applicationContext.stopService(serviceIntent);
    }

    @Nullable
    @RawRes
    public Integer getRawResource() {
        return rawResource;
    }

    @NonNull
    public NetRadioStatus getStatus() {
        return status;
    }

    public boolean hasRawResource() {
        return rawResource != null;
    }

    /**
     * Maps service states to radio states: PLAYING_SUSPENDED still shows as PLAYING, and states
     * not listed are ignored.
     */
    public void onServiceStatusChanged(de.galvovio.core.dataprovider.internal.NetRadioService.Status s) {
        switch (s) {
            case PLAYING:
            case PLAYING_SUSPENDED:
                setStatus(NetRadioStatus.PLAYING);
                return;

            case STOPPED:
                // STOPPED only matters during an attempt. The recheck after it can turn AVAILABLE
                // into NOT_AVAILABLE if the link has gone.
                if(status.isPlayingAttemptStatus()) {
                    setStatus(NetRadioStatus.AVAILABLE);
                    updateAvailability();
                }

                return;

            case ERROR:
                setStatus(NetRadioStatus.ERROR);
        }
    }

    public void bindService(NetRadioService service) {
        // Clearing lastStatus lets the next update pass its equality check. If an attempt is under
        // way, the new service is then put into the foreground.
        serviceRef = new WeakReference<>(service);
        lastStatus = null;
        updateNotification();
    }

    public void startPlayback() {
        // Prevents a second start while preparing or playing.
        if(status.isPlayingAttemptStatus()) {
            L.info(this, "NOT starting net radio: Already trying to start/playing.");
            return;
        }

        // PREPARING is set before the service is started, so the notification and foreground state
        // are updated first.
        setStatus(NetRadioStatus.PREPARING);
        startPlaybackService();
    }

    @Subscribe
    public void onCustomFieldsDataChanged(CustomFieldsChangedEvent event) {
        updateAvailability();
    }

    @Subscribe
    public void onScheduleChanged(ScheduleChangedEvent event) {
        updateAvailability();
    }

    @Override
    public void onSetUpComplete() {
        updateAvailability();
    }

    public void stopPlayback() {
        // Only logged; the service is stopped and the status reset even when nothing was running.
        if (!status.isPlayingAttemptStatus()) {
            L.debug(this, "Was not currently running. Not stopping.");
        }

        stopPlaybackService();

        setStatus(NetRadioStatus.AVAILABLE);
        // The status is reset to AVAILABLE first, then the recheck may lower it to NOT_AVAILABLE.
        updateAvailability();
    }

    @Override
    public void setUp(@NonNull Context applicationContext, @NonNull Network network, @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage, @NonNull IClubConfiguration clubConfig, @NonNull IDataConfiguration dataConfig, @NonNull IAppConfiguration appConfig) {
        super.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
        notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on; the channel is created with low
        // importance during set-up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel channel = new NotificationChannel("channel_01", "Club", NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The resource id may be null; hasRawResource reports whether one was configured.
        rawResource = dataConfig.getRawResourceId();

        // Bus registration activates the @Subscribe handlers for custom-field and schedule
        // changes.
        Bus.register(this);
        registerReceivers();
    }

    private void setStatus(NetRadioStatus newStatus) {
        // Repeating the current status posts no event and leaves the notification untouched.
        if(status == newStatus) {
            return;
        }

        // The event carries old and new status and is posted before the field changes.
        NetRadioStateChangedEvent event = new NetRadioStateChangedEvent(status, newStatus);
        Bus.post(event);

        L.debug(this, "net radio Status changed: " + status + " -> " + newStatus);
        status = newStatus;
        updateNotification();
    }

    private void updateNotification() {
        // Nothing to do when the notification already shows this status.
        if(status == lastStatus) {
            return;
        }

        if (status == NetRadioStatus.NOT_AVAILABLE) {
            cancelNotification();
            return;
        }

        // With no notification shown, AVAILABLE or ERROR creates none; only a playback attempt
        // brings it up. After a stop from PLAYING, lastStatus is PLAYING, so the available
        // notification replaces it.
        if(lastStatus == null && (status == NetRadioStatus.AVAILABLE || status == NetRadioStatus.ERROR)) {
            return;
        }

        Notification notification = createNotification();

        if(notification == null) {
            L.warnMessage("Not showing or updating notification: Could not get notification.");
            return;
        }

        // Foreground changes only when crossing the attempt boundary. AVAILABLE to PREPARING
        // starts the foreground, PREPARING to PLAYING only updates the notification, and PLAYING
        // to AVAILABLE ends the foreground.
        boolean wasActive = lastStatus != null && lastStatus.isPlayingAttemptStatus();
        boolean isNowActive = status.isPlayingAttemptStatus();

        if(wasActive != isNowActive) {
            final NetRadioService service = serviceRef.get();

            if(service != null) {

                if(isNowActive) {
                    service.startForeground(2311, notification);
                } else {
                    // false keeps the notification visible, so the notify below can replace its
                    // content.
                    service.stopForeground(false);
                }

            } else {
                L.info(this, "Can not start/stop service foreground-state: No active service bound!");
                L.info(this, "Will be auto-cleaned up with next play/stop.");
            }
        }

        // Recorded even when no service was bound, so a missed foreground change is not retried
        // until bindService clears lastStatus or the status crosses the boundary again.
        lastStatus = status;
        notificationManager.notify(2311, notification);
    }

    public enum NetRadioStatus {
        NOT_AVAILABLE,
        AVAILABLE,
        PREPARING,
        PLAYING,
        ERROR;

        /**
         * PREPARING and PLAYING count as an attempt; ERROR does not.
         */
        public boolean isPlayingAttemptStatus() {
            return this == PREPARING || this == PLAYING;
        }
    }
}
