/*
 * Records one substitution: the outgoing and incoming player by name and shirt number, and the
 * elapsed minute.
 */
package de.valvator.android.data.model.lineup

data class Substitution(
    val id: Int,
    val isBvbPlayer: Boolean,
    val originalPlayerName: String,
    val originalPlayerNumber: Int,
    val replacingPlayerName: String,
    val replacingPlayerNumber: Int,
    val minutesElapsed: Int
)
