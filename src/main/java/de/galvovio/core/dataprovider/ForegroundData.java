/*
 * Tracks whether the app is in the foreground by watching activity resumes and pauses. A resume
 * switches to foreground at once. A pause only schedules a delayed check, which switches to
 * background if no activity has resumed in the meantime, so moving from one activity to the next
 * does not cause a background flip. Each real change is logged and posted on the bus as a
 * ForegroundChangedEvent.
 */
package de.galvovio.core.dataprovider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import de.galvovio.core.EbApplication;
import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.ForegroundChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;

public class ForegroundData extends BaseDataSubModule {

    private class ActivityLifecycleCallbacksReceiver implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Cancels any pending check and switches to foreground straight away.
            cancelBackgroundCheck();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Schedules the background check instead of switching right away, since another
            // activity may resume shortly.
            scheduleBackgroundCheck();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Starts false, so the first activity resume flips it to true and posts an event.
     */
    private boolean inForeground = false;

    /**
     * A Handler made with the no-argument constructor uses the Looper of the thread that creates
     * it, so the check runs on that thread.
     */
    @NonNull
    private Handler handler = new Handler();

    /**
     * Background is allowed only once this time has passed. A resume sets it to Long.MAX_VALUE,
     * which blocks any check that was already queued.
     */
    private long pausedUntil;

    // Enters background only if no activity was resumed within the grace period.
    private final Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            // For example, a pause at 0 posts a check for 2010; a second pause at 1000 moves
            // pausedUntil to 3000. The first check, at 2010, sees 2010 < 3000 and returns, and the
            // second check, at 3010, goes through.
            if (System.currentTimeMillis() < pausedUntil) {
                L.debug("Not entering background: Too early.");
                return;
            }
            setForeground(false);
        }
    };

    private void setForeground(boolean foreground) {
        // Posts an event only on a real change, so repeated resumes do not post the event again.
        if (foreground == inForeground) {
            return;
        }
        inForeground = foreground;
        L.info(this, inForeground
                ? "--- FOREGROUND ---"
                : "--- BACKGROUND ---");
        notifyForegroundChanged();
    }

    private void notifyForegroundChanged() {
        Bus.post(new ForegroundChangedEvent());
    }

    public boolean isForeground() {
        return inForeground;
    }

    @Override
    public void setUp(@NonNull Context applicationContext, @NonNull Network network, @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage, @NonNull IClubConfiguration clubConfig, @NonNull IDataConfiguration dataConfig, @NonNull IAppConfiguration appConfig) {
        super.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);

        // Registers on the application, so every activity's resume and pause is reported here.
        EbApplication.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksReceiver());
    }

    @Override
    public void onSetUpComplete() {
    }

    public void scheduleBackgroundCheck() {
        // The check runs 2010 ms later, 10 ms after the 2000 ms window ends, so on time it finds
        // currentTimeMillis no longer below pausedUntil.
        pausedUntil = System.currentTimeMillis() + 2000;
        handler.postDelayed(backgroundCheck, 2010);
    }

    public void cancelBackgroundCheck() {
        pausedUntil = Long.MAX_VALUE;
        handler.removeCallbacks(backgroundCheck);
        setForeground(true);
    }
}
