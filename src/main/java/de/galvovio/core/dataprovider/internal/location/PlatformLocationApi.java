/*
 * Supplies fixes from the Android LocationManager and forwards each one it receives to the shared
 * LocationData. startUpdates first asks for a coarse, no-cost, medium-power provider, then falls
 * back to GPS or the passive provider by name, and finally to an empty criteria set. It records in
 * requestingUpdates that a subscription exists, so stopUpdates only unsubscribes when needed.
 * getLastKnownLocation works apart from any subscription and polls each enabled provider for its
 * cached fix.
 */
package de.galvovio.core.dataprovider.internal.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import de.galvovio.core.dataprovider.LocationData;
import de.galvovio.core.util.L;

import java.util.List;

public class PlatformLocationApi extends ALocationApi implements LocationListener {
    /**
     * True once an update request has been registered; stopUpdates checks it so that removeUpdates
     * runs only when something was requested and repeated stop calls do nothing.
     */
    private boolean requestingUpdates = false;

    public PlatformLocationApi(LocationData locationData, Context context) {
        super(locationData, context);
    }

    /**
     * Returns true when an update request was registered, and false when no LocationManager is
     * available or the final criteria-based request throws.
     */
    @Override
    @SuppressLint("ObsoleteSdkInt")
    public boolean startUpdates() {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
        criteria.setSpeedRequired(false);
        criteria.setVerticalAccuracy(Criteria.NO_REQUIREMENT);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_COARSE);
        if (mLocationManager == null) {
            return false;
        }

        // Only enabled providers count; if none matches the coarse, no-cost, medium-power
        // criteria, the name-based fallback chain starts.
        if (mLocationManager.getProviders(criteria, true).size() < 1) {
            L.log(this, "No suitable location provider found for default Criteria. Fallback!");
            List<String> providers = mLocationManager.getProviders(true);
            // GPS is preferred over passive; both use a 1000 ms minimum interval and a 10 m
            // minimum distance, tighter than the 10 s and 50 m used with criteria.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                L.log(this, "... fallback to gps.");
                mLocationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 1000, 10, this,
                        Looper.getMainLooper());
                requestingUpdates = true;
                return true;
            } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                L.log(this, "... fallback to passive provider.");
                mLocationManager.requestLocationUpdates(
                        LocationManager.PASSIVE_PROVIDER, 1000, 10, this,
                        Looper.getMainLooper());
                requestingUpdates = true;
                return true;
            }
            L.log(this, "No suitable provider found :( Fallback to \"whatever\"");
            // An empty Criteria sets no requirements, so the request below may use whatever
            // provider the platform picks.
            criteria = new Criteria();
        }
        try {
            // Reached with either the coarse criteria or the empty fallback. Every request here
            // and above delivers on the main looper, so onLocationChanged runs on the main thread.
            mLocationManager.requestLocationUpdates(
                    10 * 1000, 50.0f,
                    criteria, this,
                    Looper.getMainLooper());
            requestingUpdates = true;
            return true;
        } catch (Exception ex) {
            L.log(this, "Could not request location updates");
            return false;
        }
    }

    @Override
    public void stopUpdates() {
        // removeUpdates drops this listener from whichever provider startUpdates chose, so one
        // call covers every branch.
        if (requestingUpdates) {
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            requestingUpdates = false;
        }
    }

    /**
     * Compares the cached fix of each enabled provider and keeps the one with the smallest
     * accuracy radius, e.g. GPS at 12 m beats network at 40 m. Returns null when no provider has a
     * fix.
     */
    @Override
    public Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (manager != null) {
            List<String> providers = manager.getProviders(true);
            // Starting threshold: a fix whose accuracy is 100000 m or more is never chosen.
            float badness = 100000; // larger is worse
            for (String provider : providers) {
                Location newLoc = manager.getLastKnownLocation(provider);
                if (newLoc != null && newLoc.getAccuracy() < badness) {
                    badness = newLoc.getAccuracy();
                    location = newLoc;
                }
            }
        }
        return location;
    }

    /**
     * platform callbacks
     */

    @Override
    public void onLocationChanged(Location location) {
        // Each fix is passed straight to LocationData without filtering.
        locationData.onLocationUpdate(location);
    }

    /**
     * Status changes and provider enable or disable events are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
