/*
 * Converts one network club name modifier into the app model; only the string-replace variant is
 * handled, with its pattern and replacement copied across unchanged. Every other variant yields
 * null, which ClubNameModifiersConverter later filters out.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.data.model.clubnamemodifiers.StringReplaceModifier
import de.valvator.android.network.lornevex.model.ClubNameModifier as NetworkClubNameModifier

object ClubNameModifierConverter {

    fun toClubNameModifier(clubNameModifier: NetworkClubNameModifier): ClubNameModifier? {
        return when (clubNameModifier) {
            is NetworkClubNameModifier.StringReplaceModifier -> toStringReplaceModifier(
                clubNameModifier
            )
            else -> null
        }
    }

    private fun toStringReplaceModifier(clubNameModifier: NetworkClubNameModifier.StringReplaceModifier): StringReplaceModifier {
        return StringReplaceModifier(clubNameModifier.pattern, clubNameModifier.replace)
    }
}
