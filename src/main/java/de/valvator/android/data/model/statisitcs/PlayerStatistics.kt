package de.valvator.android.data.model.statisitcs

/**
 * One player's values for the player statistics: counts and percentages.
 */
data class PlayerStatistics(
    val playerName: String?,
    val shots: Int?,
    val passes: Int?,
    val touches: Int?,
    val passAccuracy: Float?,
    val duelsWon: Float?
)
