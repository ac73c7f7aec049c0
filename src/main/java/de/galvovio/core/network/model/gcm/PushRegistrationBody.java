/*
 * Builds the JSON body for registering a device push token, with field names fixed by Gson's
 * SerializedName annotations. The constructor stores the token and tags as given, sets the type to
 * "gcm", and turns the Locale into a hyphenated tag.
 */
package de.galvovio.core.network.model.gcm;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

@Keep
public class PushRegistrationBody {

    @SerializedName("id")
    @NonNull
    final String pushRegistrationToken;
    @SerializedName("type")
    @NonNull
    final String pushMessageType;
    @SerializedName("tags")
    @Nullable
    final List<String> tags;
    @SerializedName("locale")
    @Nullable
    final String formattedLocaleString;

    public PushRegistrationBody(@NonNull String pushRegistrationToken, @NonNull Locale locale, @Nullable List<String> tags) {
        this.pushRegistrationToken = pushRegistrationToken;
        this.formattedLocaleString = getDeviceDefaultLocaleString(locale);
        this.tags = tags;
        this.pushMessageType = "gcm";
    }

    @Nullable
    private static String getDeviceDefaultLocaleString(@NonNull Locale locale) {
        // Returns null unless Locale.toString() contains an underscore. For example, de_DE becomes
        // "de-DE", while a language-only locale such as de yields null, so "locale" may be null in
        // the body.
        String localeString = null;

        String localeStringWithUnderscore = locale.toString();
        if (localeStringWithUnderscore.contains("_")) {
            localeString = localeStringWithUnderscore.replace("_", "-");
        }

        return localeString;
    }
}
