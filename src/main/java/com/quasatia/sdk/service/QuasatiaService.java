/*
 * Started-only service that dispatches on the intent action. ACTION_RECEIVE hands the intent to
 * PressageManager, and ACTION_DELETE logs a dismissed notification. ACTION_DISCARD and
 * ACTION_REMOVE drop foreground state or cancel the notification, while ACTION_SHOW logs a click
 * and opens the pressage's target. ACTION_CHANGE_BANNER redraws a custom notification and
 * schedules itself again five seconds later, keeping its state in the "change_banner_data"
 * preference and its timer in bannerHandler. ACTION_DELETE and ACTION_SHOW both clear
 * PressageManager's last pressage id, which onDestroy and the error events read.
 */
package com.quasatia.sdk.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quasatia.sdk.PressageActivity;
import com.quasatia.sdk.QuasatiaPaths;
import com.quasatia.sdk.R;
import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.PreferenceStore;
import com.quasatia.sdk.utils.EventLogger;
import com.quasatia.sdk.utils.PressageManager;
import com.quasatia.sdk.utils.ResourceIds;
import com.quasatia.sdk.utils.OverlayManager;

import java.io.File;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

public class QuasatiaService extends Service {

    /**
     * Bound to the looper of the thread that constructs the service, so delayed banner ticks run
     * there; removeCallbacksAndMessages(null) clears every pending tick at once.
     */
    private final Handler bannerHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it is driven only through start intents.
        return null;
    }



    /**
     * Uses the localized label resource when one is set (labelRes not 0), otherwise the plain
     * nonLocalizedLabel text.
     */
    private String getAppLabel(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo.labelRes == 0)
            return applicationInfo.nonLocalizedLabel.toString();
        else
            return context.getString(applicationInfo.labelRes);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A destroy event is logged only while a pressage id is still pending, that is, not yet
        // cleared by a delete or show action.
        if (PressageManager.getInstance().getLastPressageId(this) != null)
            EventLogger.logEvent(this, "destroy_service", PressageManager.getInstance().getLastPressageId(this), true);
    }

    private void startServiceIntent(Intent intent) {
        startService(intent);
    }

    /**
     * Brings the host app's launcher activity forward so PressageActivity can be stacked on it
     * afterwards. If getLaunchIntentForPackage returns null, the resulting exception is caught and
     * printed.
     */
    private void launchApp() {
        try {
            String pkgName = getApplicationContext().getPackageName();
            Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(pkgName);
            launchIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(launchIntent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent arrives when the system restarts this sticky service after killing it;
        // returning START_NOT_STICKY stops it from being restarted again.
        if (intent == null)
            return Service.START_NOT_STICKY;

        // The action checks are separate ifs, but an intent carries a single action, so at most
        // one branch runs per call.
        if ("com.quasatia.sdk.service.ACTION_RECEIVE".equals(intent.getAction())) {
            PressageManager.getInstance().handleIntent(this, intent, false);
        }

        if ("com.quasatia.sdk.service.ACTION_DELETE".equals(intent.getAction())) {
            try {
                if (intent.hasExtra("pressageId")) {
                    // Only the banner notification's delete intent carries "pressageId", so
                    // dismissing the banner also cancels the pending five-second tick and ends the
                    // loop.
                    bannerHandler.removeCallbacksAndMessages(null);
                    EventLogger.logEvent(getApplicationContext(), "notification_removed2", intent.getStringExtra("pressageId"), false);
                } else {
                    Pressage pressage =
                            Pressage.fromBytes(intent.getExtras().getByteArray("pressage"));
                    EventLogger.logPressageEvent(getApplicationContext(), "notification_removed2", pressage, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventLogger.logEvent(getApplicationContext(), "error_notification_removed2", PressageManager.getInstance().getLastPressageId(this), true);
            }

            // Runs whether the logging succeeded or failed, so a dismissed notification never
            // leaves a pending id behind.
            PressageManager.getInstance().saveLastPressageId(this, null);
        }

        if ("com.quasatia.sdk.service.ACTION_DISCARD".equals(intent.getAction())) {
            // Passing false leaves the current notification posted while the service leaves the
            // foreground.
            stopForeground(false);
        }

        if ("com.quasatia.sdk.service.ACTION_REMOVE".equals(intent.getAction())) {
            PressageManager.getInstance().cancelNotification(this);
        }

        if ("com.quasatia.sdk.service.ACTION_SHOW".equals(intent.getAction())) {
            try {
                Pressage pressage =
                        Pressage.fromBytes(intent.getExtras().getByteArray("pressage"));
                // The "fromChatHead" extra separates clicks on the chat-head overlay from clicks
                // on the notification in the logged event name.
                if (intent.hasExtra("fromChatHead"))
                    EventLogger.logPressageEvent(getApplicationContext(), "notification_clicked", pressage, false);
                else
                    EventLogger.logPressageEvent(getApplicationContext(), "notification_clicked2", pressage, false);

                OverlayManager.hideChatHead(getApplicationContext());

                Map<String, Class> cache = PressageManager.getInstance().getCache();

                // Targets are tried in order: an explicit url opens in a viewer, then a type
                // starting with "#!html_link" is routed by its suffix, and anything else opens
                // PressageActivity over the host app.
                if (pressage.url != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pressage.url));
                    i.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.startActivity(i);
                } else if (pressage.type != null && pressage.type.startsWith("#!html_link")) {
                    if (pressage.type.startsWith("#!html_link@app")) {
                        try {
                            String url = URLDecoder.decode(pressage.type.substring(12), "utf-8");

                            boolean isHandled = false;
                            for (Map.Entry<String, Class> entry : cache.entrySet()) {
                                if (url.startsWith("app://" + entry.getKey())) {
                                    Intent i = new Intent(getApplicationContext(), entry.getValue());
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("url", url);
                                    this.startActivity(i);
                                    isHandled = true;
                                    break;
                                }
                            }


                            if (!isHandled) {
                                PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);

                                for (int i = 0; i < packageInfo.activities.length; i++) {
                                    ActivityInfo returnObject = packageInfo.activities[i];

                                    if (returnObject.metaData != null) {
                                        String test = returnObject.metaData.getString("quasatiaInAppAction");

                                        if (url.startsWith("app://" + test)) {
                                            // found activity
                                            android.content.Intent myIntent = new android.content.Intent();
                                            myIntent.setClassName(returnObject.applicationInfo.packageName, returnObject.name);
                                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            myIntent.putExtra("url", url);
                                            QuasatiaService.this.startActivity(myIntent);
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // http links are shown inside PressageActivity on top of the freshly
                        // launched app rather than in an external viewer.
                        if (pressage.type.startsWith("#!html_link@http")) {
                            launchApp();

                            Intent i = new Intent(getApplicationContext(), PressageActivity.class);
                            i.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            i.putExtra("pressage", pressage);
                            QuasatiaService.this.startActivity(i);
                        } else {
                            try {
                                // Any other link suffix is decoded the same way as above and
                                // handed to whichever activity handles ACTION_VIEW for it.
                                String url = URLDecoder.decode(pressage.type.substring(12), "utf-8");
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setData(Uri.parse(url));
                                QuasatiaService.this.startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    launchApp();
                    Intent i = new Intent(getApplicationContext(), PressageActivity.class);
                    i.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("pressage", pressage);
                    QuasatiaService.this.startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventLogger.logEvent(getApplicationContext(), "error_notification_clicked", PressageManager.getInstance().getLastPressageId(this), true);
            }

            // Cleared after every show attempt, including failed ones, so a clicked pressage is
            // not reported again.
            PressageManager.getInstance().saveLastPressageId(this, null);

            // Passing true also removes the notification that belonged to the foreground state.
            stopForeground(true);
        }

        if ("com.quasatia.sdk.service.ACTION_CHANGE_BANNER".equals(intent.getAction())) {
            try {
                Log.i("quasatia", "changeBanner");
                // The banner's state lives in preferences; with the default "{}", every optString
                // returns an empty string.
                JSONObject obj = new JSONObject(PreferenceStore.getInstance().getString(this, "change_banner_data", "{}"));
                String pressageId = obj.optString("pressageId");
                String groupId = obj.optString("groupId");
                String image = obj.optString("image");
                String nextImage = obj.optString("nextImage");

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(this, "quasatia_sdk_notification_low");
                builder.setContentTitle(getAppLabel(this));
                builder.setContentText("");
                builder.setAutoCancel(true);

                // A value of 0 means the host app has no "pressage_notification" drawable, so the
                // SDK's own icon is used.
                int resId = ResourceIds.getDrawable(this, "pressage_notification");
                if (resId == 0)
                    resId = R.drawable.drawableResource;

                builder.setSmallIcon(resId);

                Intent i = new Intent(this, QuasatiaService.class);
                i.setAction("com.quasatia.sdk.service.ACTION_DELETE");
                i.putExtra("pressageId", pressageId);
                // Dismissing the banner sends ACTION_DELETE with "pressageId", which stops the
                // loop. FLAG_CANCEL_CURRENT replaces any earlier pending intent that has request
                // code 1.
                builder.setDeleteIntent(PendingIntent.getService(this, 1, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                NotificationManager mNotificationManager =
                        (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                // Created on every tick; creating a channel whose id already exists does not reset
                // the settings the user has chosen for it.
                NotificationChannel mChannel = new NotificationChannel("quasatia_sdk_notification_low", "Quasatia Notification", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setSound(null, null);
                mNotificationManager.createNotificationChannel(mChannel);

                builder.setChannelId("quasatia_sdk_notification_low");

                String filesPath = QuasatiaPaths.getChannelCachePath(this, groupId) + "/fallbacks";
                File file = new File(filesPath + "/fallback_" + image + ".png");
                // A missing image file ends the loop: the method returns before the notification,
                // the swapped state and the next tick.
                if (!file.exists())
                    return START_STICKY;


                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                RemoteViews customView = new RemoteViews(getPackageName(), R.layout.activityLayout);

                customView.setImageViewBitmap(R.id.containerViewId, myBitmap);

                builder.setCustomContentView(customView);

                try {
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

                    // The fixed id 1 makes each tick replace the same notification instead of
                    // adding a new one.
                    notificationManager.notify(1, builder.build());
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // image and nextImage are swapped so the banner alternates. A tick with image=A
                // and nextImage=B shows A and stores image=B, nextImage=A, so the next tick shows
                // B.
                JSONObject preparedObj = new JSONObject();
                preparedObj.put("pressageId", pressageId);
                preparedObj.put("groupId", groupId);
                preparedObj.put("image", nextImage);
                preparedObj.put("nextImage", image);
                PreferenceStore.getInstance().putString(this, "change_banner_data", preparedObj.toString());

                // update after 5 seconds
                Intent intent1 = new Intent(this, QuasatiaService.class);
                intent1.setAction("com.quasatia.sdk.service.ACTION_CHANGE_BANNER");
                // Earlier pending ticks are cleared first, so only one timer drives the banner.
                bannerHandler.removeCallbacksAndMessages(null);
                // After 5000 ms the tick re-enters onStartCommand through startService with
                // ACTION_CHANGE_BANNER.
                bannerHandler.postDelayed(() -> {
                    startServiceIntent(intent1);
                }, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If we get killed, after returning from here, restart
        return Service.START_STICKY;
    }
}
