/*
 * Renders a completed line-up activity as a full-width off-black card with 8dp rounded corners,
 * wrapping the shared timestamped comment.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemLineUpComplete(
    modifier: Modifier = Modifier,
    matchDayActivity: MatchDayActivity
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(BvbTheme.colors.offBlack, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        MatchdayCommentWithTimestamp(matchDayActivity = matchDayActivity)
    }
}
