/*
 * Top-level response of the ad call, wrapping the single ad.
 */
package de.valvator.android.network.smartad.model

import com.google.gson.annotations.SerializedName

data class AdBanner(
    @SerializedName("ad") val ad: Ad
)
