/*
 * Gson reads a place from JSON into this class, with its coordinates nested in a Location next to
 * its strings and integer id.
 */
package de.lornevex.sdk.model.places

import com.google.gson.annotations.SerializedName

/**
 * Unlike the internal payload classes, Place is public, but its fields stay private.
 */
data class Place(
    @SerializedName("category") private val category: String,
    @SerializedName("description") private val description: String,
    @SerializedName("id") private val id: Int,
    @SerializedName("locale") private val locale: String,
    @SerializedName("location") private val location: Location,
    @SerializedName("marker_icon") private val markerIcon: String,
    @SerializedName("name") private val name: String,
    @SerializedName("url") private val url: String
)
