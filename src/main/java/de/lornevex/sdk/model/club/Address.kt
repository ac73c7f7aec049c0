/*
 * Postal address with coordinates, used by both Club and Stadium; lat and lng are decoded as
 * single-precision Float values.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("city")
    val city: String,
    @SerializedName("lat")
    val lat: Float,
    @SerializedName("lng")
    val lng: Float,
    @SerializedName("name")
    val name: String,
    @SerializedName("postal_code")
    val postalCode: String,
    @SerializedName("street")
    val street: String
)
