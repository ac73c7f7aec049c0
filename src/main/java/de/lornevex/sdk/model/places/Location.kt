/*
 * Holds a place's latitude and longitude as strings, not parsed numbers.
 */
package de.lornevex.sdk.model.places

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("latitude") private val latitude: String,
    @SerializedName("longitude") private val longitude: String
)
