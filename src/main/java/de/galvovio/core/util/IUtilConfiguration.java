/*
 * Read-only switches for tracking, push, location and dark mode, plus an optional API key and a
 * base URL.
 */
package de.galvovio.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IUtilConfiguration {
    boolean isTrackingEnabled();
    boolean isPushEnabled();
    boolean isLocationEnabled();
    boolean isDarkModeEnabled();
    @Nullable String getApiKey();
    @NonNull String getBaseUrl();
}
