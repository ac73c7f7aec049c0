/*
 * Converts network club name modifiers one by one and drops those without an app counterpart, so
 * the result may be shorter than the input but keeps its order.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.network.lornevex.model.ClubNameModifier as NetworkClubNameModifier

object ClubNameModifiersConverter {
    fun convertAll(items: List<NetworkClubNameModifier>): List<ClubNameModifier> {
        val converted = mutableListOf<ClubNameModifier?>()
        for (item in items) {
            converted.add(ClubNameModifierConverter.toClubNameModifier(item))
        }

        return converted.filterNotNull()
    }
}
