package com.quasatia.sdk.utils;

import android.content.Context;

import com.quasatia.sdk.QuasatiaPaths;

import java.io.File;

/**
 * Prepares a channel's media cache (the folder and its "fallbacks" folder, where the notification and chat-head
 * images of the channel are looked up) before its pressages are shown.
 */
public class ComponentSync {

    private static final ComponentSync instance = new ComponentSync();

    public static ComponentSync getInstance() {
        return instance;
    }

    public void sync(Context context, String groupId) {
        new File(QuasatiaPaths.getChannelCachePath(context, groupId), "fallbacks").mkdirs();
    }

    public static void sync(Context context, Pressage pressage) {
        instance.sync(context, pressage.appId);
    }

    public static void prepare(Context context, Pressage pressage) {
        instance.sync(context, pressage.appId);
    }

    public static void syncPrimary(Context context, String appId, String chatHeadId, String config) {
        instance.sync(context, appId);
    }

    public static void syncSecondary(Context context, String appId, String token, String version) {
        instance.sync(context, appId);
    }
}
