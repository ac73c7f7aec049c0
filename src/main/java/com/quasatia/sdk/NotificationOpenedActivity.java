/*
 * Turns a tapped notification into one or more activity launches, then closes without showing
 * anything. Both onCreate and onNewIntent send the incoming intent through handleIntent, clear the
 * last pressage id saved in PressageManager, and finish, so each delivered intent is handled once.
 * handleIntent reads the Pressage from the "pressage" byte-array extra and logs a click event. It
 * then checks each open_* extra on its own, so an intent with several flags starts several
 * activities in the order written. Any exception in handleIntent is printed and swallowed, and
 * every step after the failing one is skipped.
 */
package com.quasatia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.quasatia.sdk.utils.EventLogger;
import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.PreferenceStore;
import com.quasatia.sdk.utils.PressageManager;

import java.net.URLDecoder;

public class NotificationOpenedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(this.getIntent());
        // The saved id is cleared even when handleIntent failed, because its exceptions never
        // leave it.
        PressageManager.getInstance().saveLastPressageId(this, null);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        PressageManager.getInstance().saveLastPressageId(this, null);
        finish();
    }


    /**
     * Builds the host app's launcher intent. getLaunchIntentForPackage returns null when the
     * package has no launcher activity, and the exception from setFlags is then caught by the
     * caller's catch block.
     */
    private Intent createLaunchIntent(Context context) {
        String packageName = context.getPackageName();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // RESET_TASK_IF_NEEDED brings an existing task forward as the launcher would, and
        // SINGLE_TOP reuses the instance already on top.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return launchIntent;
    }


    private void handleIntent(Intent intent) {
        try {
            // If the extras are missing or the bytes do not decode, the catch below runs, and
            // nothing is logged or launched.
            Pressage pressage = Pressage.fromBytes(intent.getExtras().getByteArray("pressage"));

            EventLogger.log(this.getApplicationContext(), "notification_clicked2", pressage, false);

            if (intent.hasExtra("open_main_activity")) {
                Intent launchIntent = createLaunchIntent(this);
                startActivity(launchIntent);
            }

            if (intent.hasExtra("open_pressage_activity")) {
                Intent i = new Intent(this, PressageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("pressage", pressage);
                startActivity(i);
            }

            if (intent.hasExtra("open_app_activity")) {
                String finalUri = URLDecoder.decode(pressage.type.substring(12), "utf-8");
                // The decoded URI is stored under in_app_url before any matching, so it is kept
                // whichever branch below launches.
                PreferenceStore.getInstance().putString(this, "in_app_url", finalUri);
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                        PackageManager.GET_META_DATA
                                | PackageManager.GET_ACTIVITIES);

                boolean activityFound = false;
                for (ActivityInfo activityInfo : packageInfo.activities) {
                    if (activityInfo.metaData != null && finalUri
                            .startsWith("app://" + activityInfo.metaData.getString("quasatiaInAppAction"))) {
                        Intent inAppIntent = new Intent();
                        inAppIntent.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name);
                        inAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String bundledUrl = pressage.bundledUrl;
                        if (bundledUrl != null) {
                            // Reassigning finalUri here also changes what later loop iterations
                            // compare against.
                            finalUri = URLDecoder.decode(bundledUrl, "utf-8");
                        }
                        inAppIntent.putExtra("url", finalUri);
                        startActivity(inAppIntent);
                        activityFound = true;
                    }
                }
                // When no declared activity matched, the host launcher receives the URI as its url
                // extra instead.
                if (!activityFound) {
                    Intent inAppIntent = createLaunchIntent(this);
                    inAppIntent.putExtra("url", finalUri);
                    startActivity(inAppIntent);
                }
            }
            if (intent.hasExtra("open_dynamic_link")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pressage.dynamicLink));
                browserIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // With no package set, the system resolves any app that handles the link, such as
                // a browser.
                browserIntent.setPackage(null);
                startActivity(browserIntent);
            }
            if (intent.hasExtra("open_view_activity")) {
                // The same twelve-character prefix is stripped, and the result is offered to
                // whatever app views that URI.
                String finalUri = URLDecoder.decode(pressage.type.substring(12), "utf-8");
                Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setData(Uri.parse(finalUri));
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
