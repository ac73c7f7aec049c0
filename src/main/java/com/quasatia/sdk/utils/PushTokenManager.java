package com.quasatia.sdk.utils;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The device's FCM token (kept as "generated_id" when FCM hands a new one over), the registration token the
 * server returned ("token"), and the FCM topic of each group.
 */
public class PushTokenManager {

    /** The FCM token, or "" while there is none. */
    public static String getPushId(Context context) {
        return PreferenceStore.getInstance().getString(context, "generated_id", "");
    }

    public static String getToken(Context context) {
        return PreferenceStore.getInstance().getString(context, "token", null);
    }

    public static void subscribe(String groupId) {
        FirebaseMessaging.getInstance().subscribeToTopic(groupId);
    }

    /** Runs action once FCM has a token for this device, after storing it. */
    public static void runWhenReady(Context context, Runnable action) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            PreferenceStore.getInstance().putString(context, "generated_id", token);
            action.run();
        });
    }
}
