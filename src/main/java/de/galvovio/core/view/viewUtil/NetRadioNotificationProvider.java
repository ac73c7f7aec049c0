/*
 * Builds the notifications that NetRadioData requests through its provider interface for three
 * playback states: available, preparing and playing. Each state uses createBuilder for the shared
 * title, ticker, icon and timestamp, and createRemoteViews for a custom layout with a play/pause
 * button that sends a broadcast. The states differ only in the button's icon and action and in
 * whether the progress bar and text show. Subclasses can override getContentIntent to make a tap
 * on the notification body open an activity.
 */
package de.galvovio.core.view.viewUtil;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.NetRadioData;

import java.util.Calendar;

public class NetRadioNotificationProvider implements NetRadioData.INetRadioNotificationProvider
{
    @NonNull
    private Notification.Builder createBuilder(Context context)
    {
        Notification.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // From Android O a notification must name a channel; this one posts to the channel
            // with id "channel_01".
            builder = new Notification.Builder(context, "channel_01");
        }
        else
        {
            builder = new Notification.Builder(context);
        }
        // setAutoCancel(false) keeps the notification in place when tapped; setWhen stamps it with
        // the time it was built.
        builder.setContentTitle(context.getText(R.string.notification_title))
                .setContentText("")
                .setTicker(context.getText(R.string.notification_title))
                .setSmallIcon(R.drawable.ic_notification)
                .setWhen(Calendar.getInstance().getTimeInMillis())
                .setAutoCancel(false);
        // Category and lock-screen visibility exist only from Lollipop; VISIBILITY_PUBLIC shows
        // the full content on the lock screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder.setCategory(Notification.CATEGORY_SERVICE)
            .setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        return builder;
    }

    @NonNull
    private RemoteViews createRemoteViews(Context context, boolean play)
    {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_net_radio);

        // play true means audio is, or is about to be, playing: the button then shows pause and
        // sends ACTION_STOP_PLAYBACK. With play false it shows play and sends
        // ACTION_RESTART_PLAYBACK.
        Intent stopIntent = new Intent(play ? NetRadioData.ACTION_STOP_PLAYBACK : NetRadioData.ACTION_RESTART_PLAYBACK);
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, 0, stopIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.notification_play_pause, stopPendingIntent);
        remoteViews.setImageViewResource(R.id.notification_play_pause, play ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);

        Intent contentIntent = getContentIntent();
        // With the default null intent, a tap on the notification body does nothing; only the
        // button reacts.
        if (contentIntent != null)
        {
            PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.notification_content, contentPendingIntent);
        }

        return remoteViews;
    }

    /**
     * Hook for subclasses: return an activity intent to open when the notification body is tapped.
     */
    @Nullable
    protected Intent getContentIntent()
    {
        return null;
    }

    /**
     * Idle state: play icon with the restart action, and the progress bar and text hidden.
     */
    @Override
    public Notification getAvailableNotification(Context context)
    {
        Notification.Builder builder = createBuilder(context);

        RemoteViews remoteViews = createRemoteViews(context, false);
        remoteViews.setViewVisibility(R.id.notification_progress_bar, View.GONE);
        remoteViews.setViewVisibility(R.id.notification_progress_text, View.GONE);

        // setCustomContentView replaces setContent from Android N; older versions still need
        // setContent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            builder.setCustomContentView(remoteViews);
        }
        else
        {
            builder.setContent(remoteViews);
        }

        return builder.build();
    }

    @Override
    public Notification getPreparingNotification(Context context)
    {
        Notification.Builder builder = createBuilder(context);

        // Preparing state: the pause button with the stop action is shown while buffering,
        // together with the progress views, so playback can be cancelled before it starts.
        RemoteViews remoteViews = createRemoteViews(context, true);
        remoteViews.setViewVisibility(R.id.notification_progress_bar, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.notification_progress_text, View.VISIBLE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            builder.setCustomContentView(remoteViews);
        }
        else
        {
            builder.setContent(remoteViews);
        }

        return builder.build();
    }

    @Override
    public Notification getPlayingNotification(Context context)
    {
        Notification.Builder builder = createBuilder(context);

        // Playing state: same button as preparing, with the progress views hidden again.
        RemoteViews remoteViews = createRemoteViews(context, true);
        remoteViews.setViewVisibility(R.id.notification_progress_bar, View.GONE);
        remoteViews.setViewVisibility(R.id.notification_progress_text, View.GONE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            builder.setCustomContentView(remoteViews);
        }
        else
        {
            builder.setContent(remoteViews);
        }

        return builder.build();
    }
}
