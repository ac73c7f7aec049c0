/*
 * Renders a MatchDayActivity as a black, rounded, full-width card that holds only the shared
 * comment-and-timestamp header, with no click handling or extra content.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemVarDecision(modifier: Modifier = Modifier, matchDayActivity: MatchDayActivity) {
    // The background is drawn before the padding is applied, so the 16dp inset sits inside the
    // rounded black area. The caller's modifier comes first in the chain.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = BvbTheme.colors.black, shape = RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // All of the card's content comes from this shared header.
        MatchdayCommentWithTimestamp(matchDayActivity = matchDayActivity)
    }
}
