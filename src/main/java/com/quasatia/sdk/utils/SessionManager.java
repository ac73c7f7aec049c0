package com.quasatia.sdk.utils;

import android.content.Context;

/**
 * Marks the start of an app session: its time is kept as "session_start".
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    public void start(Context context) {
        PreferenceStore.getInstance().putString(context, "session_start", Long.toString(System.currentTimeMillis()));
        EventLogger.logEvent(context, "session_start", (String) null, true);
    }
}
