/*
 * Builds the location sources that all feed one LocationData instance.
 */
package de.galvovio.core.dataprovider.internal.location;

import androidx.annotation.NonNull;

import de.galvovio.core.dataprovider.LocationData;

public interface ILocationsFactory {
    @NonNull
    ALocationApi[] createLocationApis(@NonNull LocationData locationData);
}
