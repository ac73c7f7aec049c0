package de.galvovio.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.galvovio.core.util.L;

/**
 * Logs when a package broadcast names this app and takes no other action.
 */
public class AppUpdatedReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        // this reciever gets also called when it does not belong to our app, this can be filtered with the right intent filter and context
        // but to be sure, we check the package name too
        String packageName = context.getPackageName();
        // A null data string is ignored. Any data string containing this package name triggers the
        // log.
        if (intent.getDataString() != null && intent.getDataString().contains(packageName)) {
            L.logMessage("AppUpdatedReceiver triggered for \u2026 " + packageName);
        }
    }
}
