/*
 * Routes every logging call through one private writer that picks the tag and builds the message
 * text before handing both to android.util.Log.println. The many public methods are aliases that
 * differ only in the priority they pass and in whether they take a source object or a throwable.
 * Callers choose one of five priorities: verbose, debug, info, warn or error.
 */
package de.galvovio.core.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The core's logger: every call goes to android.util.Log, tagged with the simple class name of the
 * object that logs (or "L" when no source is given). The names are the levels the callers use.
 */
public final class L {

    private static final String DEFAULT_TAG = "L";

    private L() {
    }

    /**
     * Kept for the application's start; the logger needs nothing from the configuration.
     */
    public static void init(@NonNull IUtilConfiguration configuration) {
    }

    /**
     * A Class passed as the source is used as it is, so static code can log with Foo.class and get
     * the tag "Foo", not "Class". Anonymous classes have an empty simple name, so the full binary
     * name, such as "Outer$1", is used as the tag instead.
     */
    private static String tag(@Nullable Object source) {
        if (source == null) {
            return DEFAULT_TAG;
        }
        Class<?> type = source instanceof Class ? (Class<?>) source : source.getClass();
        String name = type.getSimpleName();
        return name.isEmpty() ? type.getName() : name;
    }

    /**
     * A null message becomes an empty string. When a throwable is given, a newline and its stack
     * trace are appended, so error("Load failed", e) logs "Load failed" followed by the trace on
     * the next lines. With exception(source, error), whose message is null, the text starts with
     * that newline and holds only the trace.
     */
    private static void write(int priority, @Nullable Object source, @Nullable String message, @Nullable Throwable error) {
        String text = message == null ? "" : message;
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, tag(source), text);
    }

    /**
     * The untagged info aliases here and below log under "L". The ones that take a source use the
     * source's class name, so the name of the method alone does not change the output.
     */
    public static void log(String message) { write(Log.INFO, null, message, null); }
    public static void log(Object source, String message) { write(Log.INFO, source, message, null); }
    public static void logFrom(Object source, String message) { write(Log.INFO, source, message, null); }
    public static void logFor(Object source, String message) { write(Log.INFO, source, message, null); }
    public static void logTagged(Object source, String message) { write(Log.INFO, source, message, null); }
    public static void logMessage(String message) { write(Log.INFO, null, message, null); }

    /**
     * Verbose has only the form with a source, so callers of verbose always get a class-based tag.
     */
    public static void verbose(Object source, String message) { write(Log.VERBOSE, source, message, null); }

    public static void debug(String message) { write(Log.DEBUG, null, message, null); }
    public static void debug(Object source, String message) { write(Log.DEBUG, source, message, null); }
    public static void debugMessage(String message) { write(Log.DEBUG, null, message, null); }

    public static void info(String message) { write(Log.INFO, null, message, null); }
    public static void info(Object source, String message) { write(Log.INFO, source, message, null); }
    public static void logInfo(Object source, String message) { write(Log.INFO, source, message, null); }

    public static void warn(String message) { write(Log.WARN, null, message, null); }
    public static void warn(Object source, String message) { write(Log.WARN, source, message, null); }
    public static void warnMessage(String message) { write(Log.WARN, null, message, null); }
    public static void logWarning(Object source, String message) { write(Log.WARN, source, message, null); }

    /**
     * Only the forms that take a Throwable add a stack trace; every other error alias logs just
     * the message at ERROR priority.
     */
    public static void error(String message) { write(Log.ERROR, null, message, null); }
    public static void error(Object source, String message) { write(Log.ERROR, source, message, null); }
    public static void error(String message, Throwable error) { write(Log.ERROR, null, message, error); }
    public static void errorMessage(String message) { write(Log.ERROR, null, message, null); }
    public static void logError(String message) { write(Log.ERROR, null, message, null); }
    public static void logException(String message, Throwable error) { write(Log.ERROR, null, message, error); }
    public static void exception(Object source, Throwable error) { write(Log.ERROR, source, null, error); }
    public static void exception(Throwable error, String message) { write(Log.ERROR, null, message, error); }
    public static void failure(String message) { write(Log.ERROR, null, message, null); }
    public static void severe(String message) { write(Log.ERROR, null, message, null); }
    public static void unexpected(Object source, String message) { write(Log.ERROR, source, message, null); }
}
