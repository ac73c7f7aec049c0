/*
 * Picks the layout for a match-day card event by reading isCardForBvb from whichever of the three
 * card types the activity is, then shows the BVB or the opponent layout.
 */
package de.valvator.android.screens.matchday.items.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard

@Composable
fun ItemMatchdayCard(modifier: Modifier = Modifier, card: MatchDayActivity) {
    // An activity that is none of the three card types counts as not for BVB, so it falls through
    // to the opponent layout.
    val cardForBvb = when(card) {
        is YellowCard -> card.isCardForBvb
        is YellowRedCard -> card.isCardForBvb
        is RedCard -> card.isCardForBvb
        else -> false
    }

    if (cardForBvb)
        ItemMatchdayCardBvb(modifier, card)
    else
        ItemMatchdayCardOpponent(modifier, card)
}
