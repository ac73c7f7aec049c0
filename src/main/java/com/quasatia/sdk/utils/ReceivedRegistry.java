package com.quasatia.sdk.utils;

import android.content.Context;

public class ReceivedRegistry {

    /** Whether the pressage came before; the first call for an id records it and answers false. */
    public static boolean isReceived(Context context, String pressageId) {
        String key = "received_" + pressageId;
        if (PreferenceStore.getInstance().getString(context, key, null) != null) {
            return true;
        }
        PreferenceStore.getInstance().putString(context, key, Long.toString(System.currentTimeMillis()));
        return false;
    }
}
