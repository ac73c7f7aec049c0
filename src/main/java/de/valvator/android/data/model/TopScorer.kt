/*
 * Holds one scorer's entry; only rank is mutable, so it can be reassigned after the object is
 * built.
 */
package de.valvator.android.data.model

data class TopScorer(
    val id: Int,
    var rank: Int,
    val clubLogoUrl: String,
    val name: String,
    val goals: Int,
    val assists: Int,
    val isBvbPlayer: Boolean
)
