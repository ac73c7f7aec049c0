/*
 * Gives the ad page information for each page and one targeting id.
 */
package de.galvovio.core.advertising;

import androidx.annotation.NonNull;

import java.util.Map;

public interface IAdConfiguration {

    @NonNull
    Map<AdPage, AdPageInformation> getPages();

    @NonNull
    Long getTargetingId();

}
