package de.valvator.android.data.model.clubnamemodifiers

/**
 * A rule that changes how a club's name is shown (ClubNameModifierConverter builds them from the modifier file).
 */
sealed class ClubNameModifier
