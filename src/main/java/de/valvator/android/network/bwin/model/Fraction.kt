/*
 * Gson model of a numerator and denominator pair, kept as two integers.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

data class Fraction(
    @SerializedName("numerator")
    val numerator: Int,
    @SerializedName("denominator")
    val denominator: Int
)
