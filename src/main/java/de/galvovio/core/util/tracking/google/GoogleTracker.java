/*
 * Keeps the application context and tracking client in static fields and one shared instance that
 * every proxy's handler calls back into. init must run before any proxy method fires, because the
 * send methods read client and appContext directly. The send methods only forward to the client
 * together with the stored context.
 */
package de.galvovio.core.util.tracking.google;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.util.tracking.ITrackingClient;

import java.lang.reflect.Proxy;

public class GoogleTracker {
    private static GoogleTracker instance;

    private static Context appContext;
    private static ITrackingClient client;

    public static void init(@NonNull Context context, @NonNull ITrackingClient trackingClient) {
        // Storing the application context instead of the passed one keeps a short-lived Activity
        // out of this static field.
        appContext = context.getApplicationContext();
        // A later init swaps the client for existing proxies as well, since all of them read this
        // static field.
        client = trackingClient;
    }

    public static synchronized <T> T create(Class<T> tracking) {
        return GoogleTracker.getInstance().createProxy(tracking);
    }

    private <T> T createProxy(Class<T> tracking) {
        return (T) Proxy.newProxyInstance(tracking.getClassLoader(),
                new Class[]{tracking}, new TrackingMapInvocationHelper(this));
    }

    /**
     * Lazily creates the single instance; synchronization keeps two concurrent first calls from
     * creating two.
     */
    private static synchronized GoogleTracker getInstance() {
        if (instance == null) {
            instance = new GoogleTracker();
        }

        return instance;
    }

    void sendEvent(@NonNull String eventName, @Nullable Bundle parameters) {
        client.trackEvent(appContext, eventName, parameters);
    }

    void sendClick(@NonNull String eventCategory, @NonNull String eventAction, @NonNull String eventLabel) {
        client.trackClick(appContext, eventCategory, eventAction, eventLabel);
    }

    void sendScreen(String screen) {
        client.trackScreen(appContext, screen);
    }

    void startSession() {
        client.startSession();
    }
}
