package de.galvovio.core.advertising;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Locale;

public abstract class LocalizedAdPageInformation extends AbstractAdPageInformation {

    @NonNull
    private Context context;

    @Override
    public Long getAdId() {
        // Picks the ad id by the locale of the context's current resource configuration.
        return this.getAdIdForLocale(context.getResources().getConfiguration().locale);
    }

    protected abstract Long getAdIdForLocale(@NonNull Locale locale);
}
