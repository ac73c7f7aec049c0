/*
 * Routes a substitution to one of two card composables and passes the caller's modifier and the
 * substitution through unchanged.
 */
package de.valvator.android.screens.matchday.items.substitution

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.valvator.android.data.model.matchday.stream.Substitution

@Composable
fun ItemMatchdaySubstitution(modifier: Modifier = Modifier, substitution: Substitution) {
    // Only the isBvbSubstitution flag picks the card layout.
    if (substitution.isBvbSubstitution) {
        ItemMatchdaySubstitutionBvb(modifier = modifier, substitution = substitution)
    } else {
        ItemMatchdaySubstitutionOpponent(modifier = modifier, substitution = substitution)
    }
}
