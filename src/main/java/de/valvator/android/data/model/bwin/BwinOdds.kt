/*
 * Holds the odds for a BVB win and a click URL; analyticsClickSource is the only field that can be
 * reassigned.
 */
package de.valvator.android.data.model.bwin

data class BwinOdds(
        val oddsForBvbWin: Float,
        val clickUrl: String,
        var analyticsClickSource: String
)
