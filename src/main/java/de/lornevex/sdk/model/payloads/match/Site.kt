/*
 * Gson model of the venue nested in Match as site, holding its address, coordinates, capacity and
 * a Pitch from the separate match model package.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.match.Pitch

/**
 * The JSON key roof becomes the Boolean hasRoof, lat and lng are Doubles, and built and seats are
 * Ints.
 */
data class Site(
    @SerializedName("built")
    val built: Int,
    @SerializedName("city")
    val city: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("pitch")
    val pitch: Pitch,
    @SerializedName("postal_code")
    val postalCode: String,
    @SerializedName("roof")
    val hasRoof: Boolean,
    @SerializedName("seats")
    val seats: Int,
    @SerializedName("street")
    val street: String,
    @SerializedName("surface")
    val surface: String,
    @SerializedName("url")
    val url: String
)
