/*
 * Groups four Size objects read from the large, medium, small and thumb keys of one JSON object.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Sizes (
        @SerializedName("large") private var large: Size,
        @SerializedName("medium") private var medium: Size,
        @SerializedName("small") private var small: Size,
        @SerializedName("thumb") private var thumb: Size)
