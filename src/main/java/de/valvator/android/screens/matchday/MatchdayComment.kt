/*
 * Draws the text of one match-day activity inside a thin grey outlined box with rounded corners,
 * with a comment icon in front of the text for every activity type except Comment. The preview
 * passes a Comment sample, so it shows the box without that icon.
 */
package de.valvator.android.screens.matchday

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.theme.BvbTheme
import org.threeten.bp.Instant

@Composable
fun MatchdayComment(
    modifier: Modifier = Modifier,
    matchDayActivity: MatchDayActivity
) {
    // The border is applied before the padding, so the 12/10/12/12 dp inset lies inside the 1 dp
    // outline with its 4 dp corners rather than outside it.
    Row(
        modifier = modifier.border(
            width = 1.dp,
            color = BvbTheme.colors.grey40,
            shape = RoundedCornerShape(4.dp)
        )
            .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // plain comments are shown without the leading icon
        if (matchDayActivity !is Comment) {
            Image(
                painter = painterResource(id = R.drawable.ic_comment),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )
        }
        // The text comes straight from matchDayActivity.comment, with no check for emptiness here.
        // MatchdayCommentWithTimestamp calls this composable only when that text is not empty, so
        // that path never draws an empty box.
        Text(
            text = matchDayActivity.comment,
            modifier = Modifier.padding(top = 2.dp),
            color = BvbTheme.colors.white,
            style = BvbTheme.typography.sm
        )
    }
}

@Preview
@Composable
fun MatchdayCommentPreview() {
    MatchdayComment(
        matchDayActivity = Comment(
            id = "comment-id",
            publishedAt = Instant.now(),
            minutesElapsed = 30,
            injuryTimeElapsed = 3,
            comment = "Hello World!"
        )
    )
}
