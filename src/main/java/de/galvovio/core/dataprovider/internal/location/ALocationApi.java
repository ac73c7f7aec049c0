/*
 * Abstract base for location sources: each subclass starts and stops update delivery and reports a
 * last known fix, pushing updates into the shared LocationData it was built with.
 */
package de.galvovio.core.dataprovider.internal.location;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.LocationData;

public abstract class ALocationApi {
    protected final LocationData locationData;
    protected final Context context;

    public ALocationApi(LocationData locationData, Context context) {
        this.locationData = locationData;
        this.context = context;
    }

    public abstract boolean startUpdates();

    public abstract void stopUpdates();

    @Nullable
    public abstract Location getLastKnownLocation();
}
