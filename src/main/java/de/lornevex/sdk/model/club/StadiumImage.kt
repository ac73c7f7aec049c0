/*
 * Stadium picture strings in three sizes, with the same keys and shape as StadiumPlanImage.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class StadiumImage(
    @SerializedName("icon_mini")
    val iconMini: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String
)
