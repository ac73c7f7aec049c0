/*
 * Gson fills these five string properties from JSON keys that have the same names as the
 * properties.
 */
package de.valvator.android.network.bvbid.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("country")
    val country: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("uuid")
    val uuid: String
)
