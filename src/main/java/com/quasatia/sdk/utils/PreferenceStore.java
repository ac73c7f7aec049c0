package com.quasatia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings and state, kept in the app's shared preferences file "quasatia". A null value removes the key.
 */
public class PreferenceStore {

    private static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("quasatia", Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }
}
