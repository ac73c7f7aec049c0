package de.valvator.android.data.model.selfie

import android.location.Location

/**
 * hasFallbackImageResource is set independently of fallbackImageResource, so keep the two
 * consistent. Location is a var but still part of equals and hashCode, so don't change it while
 * the instance sits in a hash-based collection.
 */
data class PreSelfieFilter(
    /**
     * the url to the filter's image
     */
    val imageUrl: String,

    /**
     * the [PreSelfieFilterType] of this instance
     */
    val preSelfieFilterType: PreSelfieFilterType,

    /**
     * the [PreSelfieFilterSize] of this instance
     */
    val preSelfieFilterSize: PreSelfieFilterSize?,

    /**
     * resource id of the fallback image
     */
    val fallbackImageResource: Int?,

    /**
     * flag to indicate that [fallbackImageResource] is available
     */
    val hasFallbackImageResource: Boolean,

    /**
     * an associated [Location] of this filter
     */
    var location: Location? = null
)
