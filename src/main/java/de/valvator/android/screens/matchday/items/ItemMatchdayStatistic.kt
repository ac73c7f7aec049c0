/*
 * Draws one card: a rounded off-black box holding the activity's comment with its timestamp, the
 * statistic's name, and then both values on one line.
 */
package de.valvator.android.screens.matchday.items

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

/**
 * A match statistic of the stream (possession, duels, shots...): its comment, the statistic's name and the home and
 * away values, with [unit] after each.
 */
@Composable
fun ItemMatchdayStatistic(
    modifier: Modifier = Modifier,
    statistic: MatchDayActivity,
    @StringRes name: Int,
    home: Int,
    away: Int,
    unit: String = ""
) {
    // fillMaxWidth comes before background and padding after it, so the background spans the full
    // width and the 16 dp become inner space.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(BvbTheme.colors.offBlack, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        MatchdayCommentWithTimestamp(matchDayActivity = statistic)
        // The top padding separates the name from the comment above it.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(name),
            color = BvbTheme.colors.white,
            style = BvbTheme.typography.sm
        )
        // For example, home 60, away 40 and unit "%" give "60% : 40%"; with the default empty unit
        // the line reads "60 : 40".
        Text(
            text = "$home$unit : $away$unit",
            color = BvbTheme.colors.white,
            style = BvbTheme.typography.md
        )
    }
}
