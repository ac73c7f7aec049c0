/*
 * Mirrors StadiumImage field for field, as a separate type that Stadium reads from the plan_image
 * key.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class StadiumPlanImage(
    @SerializedName("icon_mini")
    private val iconMini: String,
    @SerializedName("medium")
    private val medium: String,
    @SerializedName("mini")
    private val mini: String
)
