package de.valvator.android.data.model.clubnamemodifiers

/**
 * Shows a club's name with [pattern] replaced by [replace].
 */
data class StringReplaceModifier(val pattern: String, val replace: String) : ClubNameModifier()
