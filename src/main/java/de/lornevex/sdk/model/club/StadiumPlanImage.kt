/*
 * Seating-plan image strings in three sizes, kept as a type of its own although shaped like
 * StadiumImage.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class StadiumPlanImage(
    @SerializedName("icon_mini")
    val iconMini: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String
)
