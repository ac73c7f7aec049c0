/*
 * Holds a private ad configuration type whose page map starts empty and whose targeting id is
 * returned as stored.
 */
package de.galvovio.core.advertising;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class AdConfigurationBuilder {

    public AdConfigurationBuilder() {
        Map<AdPage, AdPageInformation> pages = new HashMap<>();

    }

    /**
     * Implements the ad configuration from its own fields; the page map is created once per
     * instance and returned directly, so callers share and can change it.
     */
    private static class BuiltAdConfiguration implements IAdConfiguration {

        @NonNull
        private final Map<AdPage, AdPageInformation> pages = new HashMap<>();

        @NonNull
        private Long targetingId;

        @Override
        @NonNull
        public Map<AdPage, AdPageInformation> getPages() {
            return pages;
        }

        @Override
        @NonNull
        public Long getTargetingId() {
            return targetingId;
        }
    }

}
