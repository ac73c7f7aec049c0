package de.valvator.android.data.model.selfie

/**
 * used to keep track of the individual [PreSelfieFilter] type
 */
enum class PreSelfieFilterType {
    /**
     * Each constant stands for an image flag and a location flag, so a new constant must also be
     * handled in hasImage and hasLocation.
     */
    EMPTY_FILTER, // does not have an image, does not have a location
    IMAGE_FILTER, // has an image, but does not have a location
    LOCATION_FILTER, // does not have an image, but has a location
    IMAGE_LOCATION_FILTER;// has an image, has a location

    fun hasImage(): Boolean {
        return this == IMAGE_FILTER
                || this == IMAGE_LOCATION_FILTER
    }

    fun hasLocation(): Boolean {
        return this == LOCATION_FILTER
                || this == IMAGE_LOCATION_FILTER
    }
}
