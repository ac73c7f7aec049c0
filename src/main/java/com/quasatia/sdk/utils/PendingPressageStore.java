/*
 * Reads the stored pending pressage back as JSON; this class only reads the setting.
 */
package com.quasatia.sdk.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingPressageStore {

    /** The pressage waiting to be shown ("pending_pressage" setting), or null. */
    public static JSONObject load(Context context) {
        String json = PreferenceStore.getInstance().getString(context, "pending_pressage", null);
        try {
            // Corrupt stored text is logged and treated like an absent value, so callers only
            // handle null.
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            DebugLog.logError("pending pressage", e);
            return null;
        }
    }
}
