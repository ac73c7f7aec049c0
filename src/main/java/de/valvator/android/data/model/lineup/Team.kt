/*
 * Holds one team's line-up: formation code, logo URL, and separate starting and reserve player
 * lists.
 */
package de.valvator.android.data.model.lineup

data class Team(
    val id: Int,
    val name: String,
    val isLineUpComplete: Boolean,
    val formationCode: String,
    val clubLogoUrl: String,
    val startingPlayers: List<LineUpPlayer>,
    val reservePlayers: List<LineUpPlayer>
)
