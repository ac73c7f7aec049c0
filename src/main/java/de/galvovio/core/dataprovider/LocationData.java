/*
 * Keeps a cached device location taken from a set of location APIs and derives the distance from
 * it to the club's stadium. setUp must run first: it builds the APIs from the factory, records the
 * permission state, fills the cache synchronously and registers on the bus. getLocation starts
 * updates on the first API that accepts them and drops cached fixes older than three minutes.
 * onLocationUpdate stores new fixes and posts LocationDataChangedEvent, and it stops updates once
 * no subscriber listens. A change in permission also posts the event, and the debug fake-location
 * setting replaces all of this with one fixed point.
 */
package de.galvovio.core.dataprovider;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.LocationDataChangedEvent;
import de.galvovio.core.dataprovider.events.SettingsChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ALocationApi;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;

import org.greenrobot.eventbus.Subscribe;

public class LocationData extends BaseDataSubModule {

    /**
     * Fixed location returned while the debug fake location setting is on.
     */
    private static final Location FAKE_LOCATION = new Location("fake");

    static {
        // Runs once when the class loads, so every instance shares the same fake point.
        FAKE_LOCATION.setLatitude(51.4609622);
        FAKE_LOCATION.setLongitude(-0.4350582);
    }

    /**
     * Age in [ms] of the locations that we say are still acceptable.
     */
    private static final long LOCATION_TIME_OK_THRESHOLD = 3 * 60 * 1000; // 3 minutes

    /**
     * Accuracy radius in metres. fetchLocations needs a value strictly below it, while
     * onLocationUpdate also accepts exactly 80.
     */
    private static final float LOCATION_ACCURACY_THRESHOLD = 80;

    /**
     * Null until setUp fills it from the locations factory; fetchLocations and activateApi loop
     * over it, so neither may run before setUp.
     */
    private ALocationApi[] apis;
    /**
     * The API that accepted startUpdates, or null when no updates are running; deactivateApis and
     * activateApi use it as the on/off flag.
     */
    private ALocationApi activeApi = null;
    private Location lastLocation;
    /**
     * Null until the first permission check, so that first check never counts as a change and
     * never posts an event.
     */
    private Boolean lastPermissionGranted;



    /**
     * Stops location updates once no one subscribes to LocationDataChangedEvent, so updates run
     * only while some screen listens.
     */
    private void deactivateIfUnused() {
        if (Bus.hasSubscriber(LocationDataChangedEvent.class)) {
            return;
        }

        deactivateApis();
    }

    private void expireStaleLocation() {
        if (lastLocation == null) {
            return;
        }

        // Example: a fix stamped 200,000 ms ago exceeds the 180,000 ms limit, so it is cleared and
        // the APIs are asked again. The refetch may leave the cache null if no API has a fix that
        // is fresh and accurate enough.
        if (System.currentTimeMillis() - lastLocation.getTime() > LOCATION_TIME_OK_THRESHOLD) {
            lastLocation = null;
            fetchLocations();
        }
    }


    public boolean hasLocationPermission() {
        boolean locationPermGranted = true;
        // Before API level 23, permissions are granted at install time, so the flag stays true;
        // only fine location is checked.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                locationPermGranted = false;
            }
        }

        // Posts a location event when the result flips between calls, so listeners can react to a
        // permission being granted or revoked.
        if (lastPermissionGranted != null && lastPermissionGranted != locationPermGranted) {
            postLocationChanged();
        }
        lastPermissionGranted = locationPermGranted;

        return locationPermGranted;
    }

    /**
     * Synchronously fetches last known location from the APIs and caches the most accurate one.
     */
    private void fetchLocations() {
        if (!hasLocationPermission()) {
            return;
        }

        // Starting far above the 80 m limit lets the first acceptable fix win. Example: fresh
        // fixes of 50 m and 30 m leave the 30 m one. The cache is not cleared first, so it keeps
        // its old value when no API qualifies.
        float bestLocationAccuracy = 100000f;
        for (ALocationApi api : apis) {
            try {
                Location location = api.getLastKnownLocation();
                if (location != null) {
                    if (System.currentTimeMillis() - location.getTime() < LOCATION_TIME_OK_THRESHOLD) {
                        if (location.getAccuracy() < LOCATION_ACCURACY_THRESHOLD && location
                                .getAccuracy() < bestLocationAccuracy) {
                            bestLocationAccuracy = location.getAccuracy();
                            lastLocation = location;
                        }
                    }
                }
            } catch (Exception e) {
                // A failing API is logged and skipped, so the remaining APIs are still read.
                L.error(this, "Location API failed: " + e.toString());
            }
        }
    }

    private void postLocationChanged() {
        Bus.post(new LocationDataChangedEvent());
    }


    private void activateApi() {
        if (!hasLocationPermission()) {
            return;
        }

        if (activeApi != null) {
            return;
        }

        for (ALocationApi locationApi : apis) {
            // The first API whose startUpdates returns true becomes active; if none does,
            // activeApi stays null and the next call tries again.
            if (locationApi.startUpdates()) {
                // Got one. Use this one.
                activeApi = locationApi;
                return;
            }
        }
    }

    private void deactivateApis() {
        if (activeApi == null) {
            return;
        }

        // Stops every API, not just the active one, and a SecurityException from one does not stop
        // the rest.
        for (ALocationApi api : apis) {
            try {
                api.stopUpdates();
            } catch (SecurityException e) {
                L.warn(this, "Could not deactivate api: Security exception: " + e);
            }
        }
        activeApi = null;
    }


    /**
     * Returns the latest known location.
     * <p>
     * May be null.
     *
     * @return Location or {@code null}
     */
    @Nullable
    public Location getLocation() {
        boolean debugFakeLocationDistance = Data.getSettings().getBooleanSetting(SettingsData
                .SettingsDataEntry.DEBUG_FAKE_LOCATION);

        if (debugFakeLocationDistance) {
            // Real updates are stopped while the fake point is in use; a later call without the
            // setting starts them again.
            deactivateApis();
            return FAKE_LOCATION;
        }

        // Updates are started before the expiry check, so a cleared cache can be refilled by the
        // next update.
        activateApi();
        expireStaleLocation();

        return lastLocation;
    }

    /**
     * Calculates the distance (in Metern) to the club, based on the last location.
     * <p>
     * May be null.
     *
     * @return distance (in Metern) or {@code null}
     */
    @Nullable
    public Float getDistanceToClub() {
        Location location = getLocation();
        if (location == null) {
            return null;
        }

        // Location.distanceTo gives metres between this fix and the club's stadium location.
        return location.distanceTo(Data.getClub().getStadiumLocation());
    }

    public void onLocationUpdate(Location location) {
        // Update our actual cache.
        if (lastLocation == null || (location != null && location.getAccuracy() <= LOCATION_ACCURACY_THRESHOLD)) {
            lastLocation = location;
            postLocationChanged();
            deactivateIfUnused();
        }

    }

    /**
     * Returns whether location is available.
     * <p>
     * Location data may still not be available, even if this returns true.
     *
     * @return true iff the app has permission to access location.
     */
    public boolean isLocationAvailable() {
        return hasLocationPermission();
    }

    /**
     * Rechecks the location permission and restarts location APIs.
     */
    public void refreshLocationState() {
        // The permission check may post a location event if the result changed; the APIs are then
        // started, and activateApi does nothing if permission is missing.
        hasLocationPermission();
        activateApi();
    }

    /**
     * Any settings change, such as switching the fake location, can change what getLocation
     * returns, so listeners are told to re-read it.
     */
    @Subscribe
    public void onSettingsChanged(SettingsChangedEvent event) {
        postLocationChanged();
    }

    @Override
    public void setUp(@NonNull Context applicationContext, @NonNull Network network,
                      @NonNull ICouldMessagingClient couldMessagingClient,
                      @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage,
                      @NonNull IClubConfiguration clubConfiguration,
                      @NonNull IDataConfiguration dataConfiguration, @NonNull IAppConfiguration
                              appConfiguration) {
        super.setUp(applicationContext, network, couldMessagingClient, locationsFactory,
                dataStorage, clubConfiguration, dataConfiguration, appConfiguration);

        // Stored before the permission check below, which reads applicationContext.
        this.applicationContext = applicationContext;
        // The APIs must exist before fetchLocations loops over them. The first permission check
        // sets a baseline without posting, and the bus registration comes last.
        apis = locationsFactory.createLocationApis(this);
        hasLocationPermission();
        fetchLocations();
        Bus.register(this);
    }

}
