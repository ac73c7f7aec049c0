/*
 * Holds three private image strings for a stadium, each bound by Gson to its annotated JSON key.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class StadiumImage(
    @SerializedName("icon_mini")
    private val iconMini: String,
    @SerializedName("medium")
    private val medium: String,
    @SerializedName("mini")
    private val mini: String
)
