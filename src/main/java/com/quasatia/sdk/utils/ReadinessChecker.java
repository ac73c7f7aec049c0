package com.quasatia.sdk.utils;

import android.content.Context;
import android.media.AudioManager;

public class ReadinessChecker {

    /** Whether the phone is in a call, when an overlay has to wait. */
    public static boolean isBusy(Context context) {
        int mode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
