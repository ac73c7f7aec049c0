/*
 * Gson model of a tournament's logo URLs in three sizes.
 */
package de.lornevex.sdk.model.tournaments

import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("icon_mini")
    val iconMini: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String
)
