/*
 * Renders one entry of the match-day activity stream: a small timestamp line, sometimes with a
 * type-specific icon after it, then the comment box when the activity has text. iconResourceFor
 * maps the activity's concrete type to a drawable or to null, and that result decides between
 * TextWithIcon and plain Text. formatTimestamp builds the label from the match minute and injury
 * time, or from the publish time when there is no minute. Both helpers run again on each
 * recomposition with the same activity.
 */
package de.valvator.android.screens.matchday

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.components.IconPosition
import de.valvator.android.components.TextWithIcon
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.data.model.matchday.stream.ContentType
import de.valvator.android.data.model.matchday.stream.EndFirstHalf
import de.valvator.android.data.model.matchday.stream.EndFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.EndMatch
import de.valvator.android.data.model.matchday.stream.EndPenaltyShootout
import de.valvator.android.data.model.matchday.stream.EndSecondHalf
import de.valvator.android.data.model.matchday.stream.EndSecondHalfExtraTime
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.data.model.matchday.stream.HtmlCode
import de.valvator.android.data.model.matchday.stream.Image
import de.valvator.android.data.model.matchday.stream.InjuryTime
import de.valvator.android.data.model.matchday.stream.LineUpComplete
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.StartFirstHalf
import de.valvator.android.data.model.matchday.stream.StartFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.StartPenaltyShootout
import de.valvator.android.data.model.matchday.stream.StartSecondHalf
import de.valvator.android.data.model.matchday.stream.StartSecondHalfExtraTime
import de.valvator.android.data.model.matchday.stream.Substitution
import de.valvator.android.data.model.matchday.stream.VarDecision
import de.valvator.android.data.model.matchday.stream.Video
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard
import de.valvator.android.extensions.toTime
import de.valvator.android.theme.BvbTheme
import org.threeten.bp.Instant

@Composable
fun MatchdayCommentWithTimestamp(
    modifier: Modifier = Modifier,
    matchDayActivity: MatchDayActivity
) {
    Column(
        modifier = modifier
    ) {
        // render timestamp and icon
        iconResourceFor(matchDayActivity)?.let {
            TextWithIcon(
                text = formatTimestamp(matchDayActivity),
                textStyle = BvbTheme.typography.xxs,
                position = IconPosition.END,
                iconRes = it
            )
        } ?: run {
            Text(
                text = formatTimestamp(matchDayActivity),
                style = BvbTheme.typography.xxs
            )
        }
        // An activity with an empty comment shows only the timestamp line. Otherwise the box sits
        // 16 dp below the timestamp and stretches across the column's full width.
        if (matchDayActivity.comment.isNotEmpty()) {
            // render comment
            MatchdayComment(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                matchDayActivity = matchDayActivity
            )
        }
    }
}

@Preview
@Composable
fun MatchdayCommentWithTimestampPreview() {
    MatchdayCommentWithTimestamp(
        matchDayActivity = Comment(
            id = "comment-id",
            publishedAt = Instant.now(),
            minutesElapsed = 30,
            injuryTimeElapsed = 3,
            comment = "Hello World!"
        )
    )
}

@DrawableRes
fun iconResourceFor(matchDayActivity: MatchDayActivity) = when(matchDayActivity) {
    is Image -> R.drawable.ic_matchday_image
    is Video -> R.drawable.ic_matchday_video
    is News -> R.drawable.ic_matchday_news
    is HtmlCode -> when (matchDayActivity.contentType) {
        ContentType.TWITTER -> R.drawable.ic_matchday_tweet
        ContentType.FACEBOOK -> R.drawable.ic_matchday_facebook
        ContentType.INSTAGRAM -> R.drawable.ic_matchday_instagram
    }
    is Poll -> R.drawable.ic_matchday_poll
    is StartFirstHalf,
    is EndFirstHalf,
    is StartSecondHalf,
    is EndSecondHalf,
    is StartFirstHalfExtraTime,
    is EndFirstHalfExtraTime,
    is StartSecondHalfExtraTime,
    is EndSecondHalfExtraTime,
    is StartPenaltyShootout,
    is EndPenaltyShootout,
    is EndMatch,
    is Goal,
    is Substitution,
    is YellowCard,
    is YellowRedCard,
    is RedCard,
    is LineUpComplete,
    is VarDecision,
    is InjuryTime -> R.drawable.ic_matchday_soccer
    is Comment -> R.drawable.ic_matchday_comment
    else -> null
}

/**
 * Example: minutesElapsed 30 and injuryTimeElapsed 3 give "30' + 3'", and the same minute with
 * injury time null or 0 gives "30'". When minutesElapsed is null, the label is
 * publishedAt.toTime(), and injury time is ignored.
 */
fun formatTimestamp(matchDayActivity: MatchDayActivity) = buildString {
    val minutesElapsed = matchDayActivity.minutesElapsed
    if (minutesElapsed == null) {
        append(matchDayActivity.publishedAt.toTime())
    } else {
        append("$minutesElapsed'")
        val injuryTimeElapsed = matchDayActivity.injuryTimeElapsed
        // Zero injury time is treated like null, so a "+ 0'" suffix never appears.
        if (injuryTimeElapsed != null && injuryTimeElapsed != 0) {
            append(" + $injuryTimeElapsed'")
        }
    }
}
