/*
 * Decides, from the configuration flag set in init, whether tracking calls go to the Google-backed
 * proxy or to a proxy that only logs. init must run first, because until then enabled is false and
 * getTrackingMap hands out the logging proxy.
 */
package de.galvovio.core.util.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import de.galvovio.core.util.IUtilConfiguration;
import de.galvovio.core.util.tracking.dummyTracking.DummyTracker;
import de.galvovio.core.util.tracking.google.GoogleTracker;

public class EbAnalyticsTracking {

    private static boolean enabled;

    private EbAnalyticsTracking() {
    }

    public static void init(@NonNull Context context, @NonNull ITrackingClient trackingClient, @NonNull IUtilConfiguration configuration) {
        enabled = configuration.isTrackingEnabled();

        // GoogleTracker gets its client and context only here, so getTrackingMap hands out the
        // Google proxy only in this same enabled state.
        if (enabled) {
            GoogleTracker.init(context, trackingClient);
        }
    }

    /**
     * Builds a new proxy on every call; a proxy the caller keeps stays bound to the mode chosen
     * when it was made.
     */
    public static TrackingMap getTrackingMap() {
        // Fall back to a logging-only tracker when tracking is disabled
        return enabled ? GoogleTracker.create(TrackingMap.class) : DummyTracker.create(TrackingMap.class);
    }
}
