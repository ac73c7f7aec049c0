/*
 * Describes one betting market parsed from JSON by Gson, with each property bound to the JSON key
 * named in its @SerializedName annotation.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

/**
 * A market nests its display Name and a list of Option entries, each with its own Name and Price.
 */
data class Market(
    @SerializedName("happening")
    val happening: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isBalancedLine")
    val isBalancedLine: Boolean,
    @SerializedName("isDisplayed")
    val isDisplayed: Boolean,
    @SerializedName("isOpenForBetting")
    val isOpenForBetting: Boolean,
    @SerializedName("marketType")
    val marketType: String,
    @SerializedName("name")
    val name: Name,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("period")
    val period: String,
    @SerializedName("subPeriod")
    val subPeriod: String,
    @SerializedName("value")
    val value: Double
)
