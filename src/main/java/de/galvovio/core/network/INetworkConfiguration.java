/*
 * Settings the HTTP client reads: mocking, logging and request locale.
 */
package de.galvovio.core.network;

import java.util.Locale;

public interface INetworkConfiguration {
    public boolean isMockEnabled();

    public boolean isLoggingEnabled();

    Locale getLocale();
}
