/*
 * Writes to logcat under a single tag; log joins its parts after the tag with ": " and expands
 * throwables into stack traces.
 */
package com.quasatia.sdk.utils;

import android.util.Log;

/**
 * The SDK's diagnostic log (logcat tag "quasatia").
 */
public class DebugLog {

    public static void log(String tag, Object... parts) {
        StringBuilder text = new StringBuilder(tag);
        for (Object part : parts) {
            // For example log("x", 1, e) gives "x: 1: " followed by e's stack trace.
            text.append(": ").append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
        }
        Log.d("quasatia", text.toString());
    }

    public static void logError(String tag, Throwable error) {
        Log.e("quasatia", tag, error);
    }

    public static void error(Throwable error) {
        Log.e("quasatia", "error", error);
    }
}
