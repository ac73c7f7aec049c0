package de.valvator.android.screens.matchday.items.poll

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.common.compose.AnimatedLinearProgressIndicator
import de.valvator.android.data.model.matchday.stream.PollChoice
import de.valvator.android.theme.BvbTheme

@Composable
fun PollChoiceView(pollChoice: PollChoice, isVoted: Boolean, onClick: ((PollChoice) -> Unit)?) {
    // Intrinsic max height lets the bar's fillMaxSize match the text row's height. Padding comes
    // before clip so the top gap stays outside the rounded shape, and clip comes before clickable
    // so the ripple keeps to the corners.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke(pollChoice) })
    ) {
        // While onClick is set the poll still takes votes and the bar stays empty; afterwards it
        // fills to the share, e.g. 50.0 percent gives 0.5 of the width.
        val progress: Float = if (onClick != null) {
            0f // unvoted state
        } else {
            (pollChoice.percentageOfVotes / 100f)
        }
        val progressTrack: Color
        val progressColor: Color
        // Open choices all use the voted palette; once results show, only the chosen one keeps it
        // and the rest turn neutral.
        if (onClick != null || isVoted) {
            progressTrack = BvbTheme.colors.offBlack
            progressColor = BvbTheme.colors.yellow
        } else {
            progressTrack = BvbTheme.colors.offBlack
            progressColor = BvbTheme.colors.grey40
        }
        AnimatedLinearProgressIndicator(
            animationTarget = progress,
            modifier = Modifier.fillMaxSize(),
            color = progressColor,
            backgroundColor = progressTrack
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = pollChoice.text,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                color = if (onClick != null || isVoted) {
                    BvbTheme.colors.white
                } else {
                    BvbTheme.colors.grey7d
                },
                style = if (onClick != null) {
                    BvbTheme.typography.sm
                } else {
                    BvbTheme.typography.sm
                }
            )
            // The percentage shows only in the results state, when onClick is null.
            if (onClick == null) {
                Text(
                    text = "${pollChoice.percentageOfVotes}%",
                    color = if (isVoted) {
                        BvbTheme.colors.white
                    } else {
                        BvbTheme.colors.grey7d
                    },
                    style = BvbTheme.typography.sm
                )
            }
        }
    }
}

@Preview
@Composable
fun PollChoiceViewVotedPreview() {
    // Results state for a choice that was not picked.
    PollChoiceView(
        pollChoice = PollChoice(
            id = 1,
            numberOfVotes = 1,
            text = "It's difficult to predict, but the BVB has been in top form lately, so they might have the edge over Bayern München in the upcoming match.",
            percentageOfVotes = 50.0f
        ),
        isVoted = false,
        onClick = null
    )
}

@Preview
@Composable
fun PollChoiceViewNotVotedPreview() {
    // Open state: a non-null onClick makes the row clickable.
    PollChoiceView(
        pollChoice = PollChoice(
            id = 1,
            numberOfVotes = 1,
            text = "It's difficult to predict, but the BVB has been in top form lately, so they might have the edge over Bayern München in the upcoming match.",
            percentageOfVotes = 50.0f
        ),
        isVoted = false,
        onClick = {}
    )
}
