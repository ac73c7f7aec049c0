package com.quasatia.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Records the SDK's delivery events (received, shown, clicked, removed, errors) in the log under the tag
 * "quasatia_event", one line each: event name, then the pressage id or url it concerns. Internal events are
 * logged at debug level, the user's own actions at info level.
 */
public class EventLogger {

    public static void logEvent(Context context, String event, String subject, boolean internal) {
        Log.println(internal ? Log.DEBUG : Log.INFO, "quasatia_event", event + " " + subject);
    }

    public static void logEvent(Context context, String event, Pressage pressage, boolean internal) {
        logEvent(context, event, pressage == null ? null : pressage.pressageId, internal);
    }

    public static void log(Context context, String event, Pressage pressage, boolean internal) {
        logEvent(context, event, pressage, internal);
    }

    public static void logPressageEvent(Context context, String event, Pressage pressage, boolean internal) {
        logEvent(context, event, pressage, internal);
    }

    public static void logUrlEvent(Context context, String event, String url, boolean internal) {
        logEvent(context, event, url, internal);
    }

    public static void logPressageChange(Context context, String event, String previousId, Pressage pressage, boolean internal) {
        logEvent(context, event, previousId + " " + pressage.pressageId, internal);
    }

    public static void logError(Context context, String event, Pressage pressage, Throwable error, boolean internal) {
        logIdError(context, event, pressage == null ? null : pressage.pressageId, error, internal);
    }

    public static void logPressageError(Context context, String event, Pressage pressage, Throwable error, boolean internal) {
        logError(context, event, pressage, error, internal);
    }

    public static void logUrlError(Context context, String event, String url, Throwable error, boolean internal) {
        logIdError(context, event, url, error, internal);
    }

    public static void logIdError(Context context, String event, String id, Throwable error, boolean internal) {
        Log.w("quasatia_event", event + " " + id, error);
    }
}
