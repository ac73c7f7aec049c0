/*
 * Stores push values in the app's default SharedPreferences through one lazily created instance:
 * the device token, the push tag set and the registered app version. Writes use apply, so they are
 * queued and written to disk asynchronously.
 */
package de.galvovio.core.network.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * Shared preferences used by push network
 */
public class PushPreferences {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PushPreferences instance;
    @NonNull
    private final SharedPreferences preferences;

    /**
     * Push notification types
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushNotificationType {}

    private PushPreferences(@NonNull final Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The Context of the first call builds the instance; Contexts passed later are ignored.
     */
    @NonNull
    public static PushPreferences getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new PushPreferences(context);
        }

        return instance;
    }

    /**
     * push
     */
    static final String KEY_DEVICE_TOKEN = "deviceToken";
    /**
     * Key names are part of the stored data; renaming one orphans values already saved under the
     * old key.
     */
    static final String KEY_PUSH_TAGS = "pushTags";
    private static final String KEY_REGISTERED_APP_VERSION = "key_registered_app_version";

    /**
     * Returns null until a tag set has been stored; SharedPreferences rules forbid modifying the
     * returned set.
     */
    @Nullable
    public Set<String> getPushTags() {
        return preferences.getStringSet(KEY_PUSH_TAGS, null);
    }

    public void setDeviceToken(final String deviceToken) {
        preferences.edit().putString(KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    /**
     * Storing null removes the saved tag set.
     */
    public void setPushTags(final Set<String> pushTags) {
        preferences.edit().putStringSet(KEY_PUSH_TAGS, pushTags).apply();
    }

    public void setRegisteredAppVersion(final int registeredAppVersion) {
        preferences.edit().putInt(KEY_REGISTERED_APP_VERSION, registeredAppVersion).apply();
    }
}
