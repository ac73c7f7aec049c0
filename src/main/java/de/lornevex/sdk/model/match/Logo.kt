/*
 * Three logo image strings, read from the icon_mini, medium and mini keys.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("icon_mini") val iconMini: String,
    @SerializedName("medium") val medium: String,
    @SerializedName("mini") val mini: String,
)
