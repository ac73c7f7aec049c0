/*
 * Re-initializes the SDK from a broadcast at most once every seven days. The time of the last
 * successful initialization is stored in milliseconds as text under "quasatia_last_update".
 * Because that time is written only from the initialize callback on SUCCESS, a failed attempt is
 * retried on the next broadcast.
 */
package com.quasatia.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quasatia.sdk.QuasatiaSDKFactory;
import com.quasatia.sdk.utils.PreferenceStore;
import com.quasatia.sdk.utils.callback.Result;

public class WiFiReceiver extends BroadcastReceiver {

    /**
     * Records the current time only for a SUCCESS result, so other results leave the weekly window
     * unchanged.
     */
    private static void recordUpdateTime(Context context, Result result) {
        if (result.code == Result.SUCCESS)
            PreferenceStore.getInstance().putString(context, "quasatia_last_update", Long.toString(System.currentTimeMillis()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // only try updating once a week
            long lastUpdate = Long.parseLong(PreferenceStore.getInstance().getString(context, "quasatia_last_update", "0"));

            // 1000 * 60 * 60 * 24 * 7 is 604800000 ms, which fits in an int. With the default "0"
            // the difference is far larger, so the first broadcast always initializes. A
            // non-numeric stored value makes parseLong throw, which the catch below prints.
            if (System.currentTimeMillis() - lastUpdate < 1000 * 60 * 60 * 24 * 7) {
                return;
            }

            QuasatiaSDKFactory.getInstance().initialize(context, (result) -> {
                recordUpdateTime(context, result);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
