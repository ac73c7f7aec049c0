/*
 * Carries one price in three forms: a Fraction, decimal odds and integer US odds.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("fraction")
    val fraction: Fraction,
    @SerializedName("odds")
    val odds: Double,
    @SerializedName("usOdds")
    val usOdds: Int
)
