/*
 * Renders one plain comment from the matchday stream as a black card with 8dp rounded corners and
 * 16dp inner padding. The card shows the timestamped comment text, then the ad banner 16dp below
 * it, and a preview feeds a sample Comment through the same card.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme
import org.threeten.bp.Instant

@Composable
fun ItemMatchdayComment(modifier: Modifier = Modifier, comment: Comment) {
    // Background is applied before padding, so the black rounded shape spans the whole card and
    // the padding only insets the content.
    Column(modifier
        .fillMaxWidth()
        .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))
        .padding(16.dp)) {
        MatchdayCommentWithTimestamp(matchDayActivity = comment)
        MatchdayAdBanner(Modifier.padding(top = 16.dp), comment)
    }
}

@Preview
@Composable
fun ItemMatchdayCommentPreview() {
    val comment = Comment(
        id = "comment-id",
        publishedAt = Instant.now(),
        minutesElapsed = 30,
        injuryTimeElapsed = 3,
        comment = "Hello World!"
    )
    ItemMatchdayComment(comment = comment)
}
