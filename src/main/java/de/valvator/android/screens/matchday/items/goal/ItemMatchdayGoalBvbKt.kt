/*
 * Draws the card for one goal: a timestamped comment, a square yellow panel, and an ad banner at
 * the bottom. On the panel's left are both team logos and a goal graphic; on the right are the
 * scorer's portrait and a banner with name and score. The banner text sizes itself: each layout
 * pass that overflows shrinks the font by ten percent, which writes state and so starts another
 * pass. Only when the text fits, or the size floor is reached, is it drawn. The style and the
 * fitted flag are remembered against the scorer's names and the score, so a new goal starts again
 * from the base style.
 */
package de.valvator.android.screens.matchday.items.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemMatchdayGoalBvb(modifier: Modifier = Modifier, goal: Goal) {
    // Base style with wide letter spacing; it is where every shrink sequence starts and what the
    // remembered state resets to.
    val initialTitleStyle = BvbTheme.typography.base.copy(color = BvbTheme.colors.black, letterSpacing = 4.sp)
    // Remembered per scorer and score, so each shrink step survives the next pass and starts over
    // for another text.
    var titleStyle by remember(goal.playerFirstname, goal.playerLastname, goal.homeScore, goal.awayScore) { mutableStateOf(initialTitleStyle) }
    // Stays true once set, until the text changes.
    var textFitted by remember(goal.playerFirstname, goal.playerLastname, goal.homeScore, goal.awayScore) { mutableStateOf(false) }

    // Render the goal
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(BvbTheme.colors.offBlack, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        MatchdayCommentWithTimestamp(matchDayActivity = goal)
        // aspectRatio(1f) comes before fillMaxSize, so the panel takes the full card width and
        // stays square.
        Row(
            Modifier
                .padding(top = 16.dp)
                .aspectRatio(1f)
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .background(BvbTheme.colors.yellow)
        ) {
            Column(
                modifier = Modifier
                    .background(BvbTheme.colors.grey7d)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Logos load from their URLs through Coil and appear once loaded; a null
                    // contentDescription marks them as decorative.
                    Image(painter = rememberAsyncImagePainter(goal.homeTeamLogoUrl), contentDescription = null, modifier = Modifier.width(36.dp).height(36.dp))
                    Text(text = "vs", modifier = Modifier.padding(horizontal = 4.dp), color = BvbTheme.colors.black, style = BvbTheme.typography.sm)
                    Image(painter = rememberAsyncImagePainter(goal.awayTeamLogoUrl), contentDescription = null, modifier = Modifier.width(36.dp).height(36.dp))
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_goal_bvb),
                    contentDescription = null,
                    alignment = Alignment.CenterStart
                )
            }

            Box(Modifier.fillMaxSize()) {
                Image(
                    painter = rememberAsyncImagePainter(goal.playerPortraitImage),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight(),
                    contentScale = ContentScale.Crop
                )
                // The fixed 196.dp width leaves the scorer text 156.dp once its 32.dp start and
                // 8.dp end padding are taken off, whatever the screen width.
                Box(modifier = Modifier
                    .width(196.dp)
                    .align(Alignment.BottomEnd)) {
                    // Declared before the Text in the same Box, so the text paints over this
                    // graphic.
                    Image(
                        painter = painterResource(id = R.drawable.ic_best_goal),
                        contentDescription = null)
                    // The text stays invisible while its font size is reduced until it fits on one line
                    Text(
                        text = stringResource(id = R.string.item_matchday_goal_scorer, "${goal.playerFirstname} ${goal.playerLastname}".trim(), "${goal.homeScore}:${goal.awayScore}"),
                        modifier = Modifier
                            .padding(start = 32.dp, end = 8.dp)
                            .align(Alignment.Center)
                            .drawWithContent {
                                // Layout still runs while drawing is skipped, so onTextLayout
                                // keeps reporting overflow; only the trial sizes stay hidden.
                                if (textFitted) {
                                    drawContent()
                                }
                            },
                        maxLines = 1,
                        style = titleStyle,
                        onTextLayout = { textLayoutResult ->
                            if (textLayoutResult.hasVisualOverflow && titleStyle.fontSize > 7.sp) {
                                // Each write changes titleStyle and lays the text out again. A
                                // 16.sp start runs 16, 14.4, 12.96, … 8.5, 7.65, then 6.89, where
                                // the loop stops because 6.89 is not above 7.
                                titleStyle = titleStyle.copy(fontSize = (titleStyle.fontSize * .9))
                            } else {
                                // Reached when the text fits or the size is at or below 7.sp; in
                                // the second case the text is shown on one line even though it
                                // still overflows.
                                textFitted = true
                            }
                        }
                    )
                }
            }
        }

        // Sits under the square panel and gets the same goal as its activity.
        MatchdayAdBanner(modifier = Modifier.padding(top = 16.dp), matchDayActivity = goal)
    }
}
