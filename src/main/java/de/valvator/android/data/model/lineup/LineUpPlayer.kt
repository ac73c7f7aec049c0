package de.valvator.android.data.model.lineup

import de.valvator.android.data.model.CardType

/**
 * A player of a match's line-up, with what he did in the match (goals, own goals, cards, substitutions he took part in).
 */
data class LineUpPlayer(
    val id: Int,
    val name: String,
    val number: Int,
    val avatarUrl: String?,
    val isBvbPlayer: Boolean,
    val isCaptain: Boolean,
    val formationPosition: Int,
    val goals: Int,
    val ownGoals: Int,
    val cards: List<CardType>,
    val substitutions: Int
)
