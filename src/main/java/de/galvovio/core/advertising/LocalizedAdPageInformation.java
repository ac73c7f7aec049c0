package de.galvovio.core.advertising;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Locale;

public abstract class LocalizedAdPageInformation extends AbstractAdPageInformation {

    @NonNull
    private Context context;

    @Override
    public Long getAdId() {
        // Picks the ad id by the locale of the context's current resource configuration,
        // or by the default locale when no context is set.
        return this.getAdIdForLocale(context != null
                ? context.getResources().getConfiguration().locale
                : Locale.getDefault());
    }

    protected abstract Long getAdIdForLocale(@NonNull Locale locale);
}
