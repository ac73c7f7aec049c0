/*
 * Builds absolute path strings for the SDK's storage, all under a "quasatia" folder in the app's
 * private files directory. No directories are created or checked here; each method only joins
 * names onto the context's files dir.
 */
package com.quasatia.sdk;

import android.content.Context;

import java.io.File;

public class QuasatiaPaths {

    public static String getChannelCachePath(Context context, String channelId) {
        // The channel id is appended without a check, so a null id yields a path ending in
        // "channel_cache/null".
        return getBaseDirPath(context) + "/channel_cache/" + channelId;
    }

    public static String getHtmlTemplatesPath(Context context) {
        File dir = new File(context.getFilesDir(), "quasatia/html_templates");
        return dir.getAbsolutePath();
    }

    public static String getNestedHtmlTemplatesPath(Context context) {
        File dir = new File(context.getFilesDir(), "quasatia/html_templates/html_templates");
        return dir.getAbsolutePath();
    }

    public static String getCachePath(Context context) {
        File cacheDir = new File(context.getFilesDir(), "quasatia/cache");
        return cacheDir.getAbsolutePath();
    }

    public static String getBaseDirPath(Context context) {
        File dir = new File(context.getFilesDir(), "quasatia");
        return dir.getAbsolutePath();
    }
}
