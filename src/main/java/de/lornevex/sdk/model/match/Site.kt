/*
 * Models one venue read from JSON by Gson, with each SerializedName key filling its property and
 * pitch decoding as a nested Pitch.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

/**
 * Roof is the only nullable property, so JSON that omits it or sets it to null yields null rather
 * than false.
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
    val roof: Boolean?,
    @SerializedName("seats")
    val seats: Int,
    @SerializedName("street")
    val street: String,
    @SerializedName("surface")
    val surface: String,
    @SerializedName("url")
    val url: String
)
