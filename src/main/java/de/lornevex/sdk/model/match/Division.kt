/*
 * Gson model that reads a division's numeric id and name from JSON.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

data class Division(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
)
