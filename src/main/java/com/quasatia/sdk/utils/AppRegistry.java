/*
 * Keeps every group's AppEntry in one JSON array string held by PreferenceStore. getEntries parses
 * the whole array on each call, getEntry scans that list, and save rebuilds the array without the
 * group's old entry, appends the new one and writes it back. The read-modify-write in save and
 * each read lock the shared instance, so two saves through it cannot drop each other's entries.
 */
package com.quasatia.sdk.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups (app ids) this device is registered with, one entry each, kept as JSON under the "apps" setting.
 */
public class AppRegistry {

    /**
     * The one shared instance; the synchronized methods lock on it.
     */
    private static final AppRegistry instance = new AppRegistry();

    public static AppRegistry getInstance() {
        return instance;
    }

    public static class AppEntry {
        public String groupId;
        public String userId;
        public String userSecret;
        public String pushId;
        public String serverUrl;
        public boolean force;

        /**
         * JSONObject.put drops a key whose value is null, so an unset string field is simply
         * absent from the stored object.
         */
        JSONObject toJson() throws JSONException {
            return new JSONObject().put("groupId", groupId).put("userId", userId).put("userSecret", userSecret)
                    .put("pushId", pushId).put("serverUrl", serverUrl).put("force", force);
        }

        /**
         * Missing keys read as "" through optString and false through optBoolean, except
         * serverUrl, which stays null when absent so callers can tell it was never set.
         */
        static AppEntry fromJson(JSONObject json) {
            AppEntry entry = new AppEntry();
            entry.groupId = json.optString("groupId");
            entry.userId = json.optString("userId");
            entry.userSecret = json.optString("userSecret");
            entry.pushId = json.optString("pushId");
            entry.serverUrl = json.optString("serverUrl", null);
            entry.force = json.optBoolean("force");
            return entry;
        }
    }

    public synchronized List<AppEntry> getEntries(Context context) {
        List<AppEntry> entries = new ArrayList<>();
        try {
            // A missing setting reads as an empty array, so a fresh install yields an empty list.
            JSONArray array = new JSONArray(PreferenceStore.getInstance().getString(context, "apps", "[]"));
            for (int i = 0; i < array.length(); i++) {
                entries.add(AppEntry.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // Malformed stored JSON is logged, and the entries parsed before the error are still
            // returned.
            DebugLog.logError("apps", e);
        }
        return entries;
    }

    /** The entry of groupId, or null. */
    public AppEntry getEntry(Context context, String groupId) {
        for (AppEntry entry : getEntries(context)) {
            // Stored entries always have a non-null groupId because optString yields "" for a
            // missing key, so this call cannot throw; a null groupId argument matches nothing.
            if (entry.groupId.equals(groupId)) {
                return entry;
            }
        }
        return null;
    }

    /** Adds the group's entry or replaces it. */
    public synchronized void save(Context context, String groupId, String userId, String userSecret, String pushId,
                                  String serverUrl, boolean force) {
        JSONArray array = new JSONArray();
        try {
            for (AppEntry entry : getEntries(context)) {
                // Every other group's entry is copied over unchanged, so the saved group appears
                // once and ends up last: entries [a, b] saved with b give [a, b'].
                if (!entry.groupId.equals(groupId)) {
                    array.put(entry.toJson());
                }
            }
            AppEntry entry = new AppEntry();
            entry.groupId = groupId;
            entry.userId = userId;
            entry.userSecret = userSecret;
            entry.pushId = pushId;
            entry.serverUrl = serverUrl;
            entry.force = force;
            array.put(entry.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The write stays inside the synchronized method, so a concurrent save reads the new array
        // only after this commit.
        PreferenceStore.getInstance().putString(context, "apps", array.toString());
    }
}
