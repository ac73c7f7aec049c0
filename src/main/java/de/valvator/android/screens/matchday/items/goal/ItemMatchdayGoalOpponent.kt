/*
 * Renders a matchday card for an opponent's goal: a timestamped comment above a rounded image
 * panel that holds a tinted ball icon and either the scorer's name or a generic unknown-outcome
 * label. The highlight flags switch the background image, the ball tint and the text colour
 * together. Text fitting is a loop between layout and state: each overflowing layout shrinks the
 * remembered style, which recomposes and lays out again. The text stays invisible until a layout
 * fits or the size floor is reached.
 */
package de.valvator.android.screens.matchday.items.goal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.data.model.matchday.stream.GoalOutcome
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

import java.util.Locale

@Composable
fun ItemMatchdayGoalOpponent(
    modifier: Modifier = Modifier,
    goal: Goal
) {
    val baseTextStyle = BvbTheme.typography.xl
    // Yellow only when both isHighlighted and showHighlight are true; the same pair of checks
    // picks the background image and the ball tint below.
    val textColor = if(goal.isHighlighted && goal.showHighlight) BvbTheme.colors.yellow
    else BvbTheme.colors.white
    // Remembered per style, colour and text, so the shrunken size survives recomposition and
    // starts over when any of them change.
    var textStyle by remember(baseTextStyle, textColor, goal.outcome, goal.playerFirstname, goal.playerLastname) {
        mutableStateOf(baseTextStyle.copy(color = textColor))
    }
    // Starts false so the intermediate, overflowing sizes are never painted; it resets together
    // with textStyle because both use the same keys.
    var drawOpacity by remember(baseTextStyle, textColor, goal.outcome, goal.playerFirstname, goal.playerLastname) {
        mutableStateOf(false)
    }

    val secondaryColor = BvbTheme.colors.offBlack
    val bgImage = if(goal.isHighlighted && goal.showHighlight) R.drawable.bg_goal_illustration
    else R.drawable.bg_venus
    val bgScaling = ContentScale.Crop
    val ballColor = if(goal.isHighlighted && goal.showHighlight) BvbTheme.colors.yellow
    else BvbTheme.colors.white
    val resultFontStyle = textStyle
    // Any outcome other than SCORED shows the localised unknown-outcome label; a scored goal puts
    // the first and last name on separate lines, uppercased with the default locale.
    val textContent = if(goal.outcome != GoalOutcome.SCORED) {
        stringResource(R.string.matchday_video_goal_unknown_outcome).uppercase()
    } else {
        "${goal.playerFirstname}\n${goal.playerLastname}".uppercase()
    }
    // Shrinks the font while the text overflows (down to 7.sp), then lets it be drawn
    val textLayoutFn : (TextLayoutResult) -> Unit = { result ->
        if(result.hasVisualOverflow) {
            // Each pass multiplies the size by 0.9, so a 10.sp style goes 9, 8.1, 7.29 and then
            // 6.561. The check uses the size before shrinking, so the final size can land just
            // under 7.sp.
            if(textStyle.fontSize > 7.sp) {
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
            } else {
                // At the floor the text still overflows but is shown anyway, cut off by maxLines
                // and the clipped panel.
                drawOpacity = true
            }
        } else {
            drawOpacity = true
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(secondaryColor, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MatchdayCommentWithTimestamp(matchDayActivity = goal)
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .aspectRatio(1.7836363f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = bgImage),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
                contentScale = bgScaling
            )
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .padding(32.dp)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 80.dp icon plus its 40.dp end padding is fixed, and weight(1f) gives the
                // text whatever width remains.
                Image(
                    painter = painterResource(id = R.drawable.ic_ball_animated_partial),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ballColor),
                    modifier = Modifier
                        .padding(end = 40.dp)
                        .size(80.dp)
                )
                // With softWrap off, only the explicit newline splits the text, so a long name
                // overflows horizontally, and that overflow drives the shrinking loop.
                Text(
                    style = resultFontStyle,
                    text = textContent,
                    maxLines = 2,
                    softWrap = false,
                    onTextLayout = textLayoutFn,
                    modifier = Modifier
                        .weight(1f)
                        .drawWithContent {
                            // Skipping drawContent hides the text while it is still measured, so
                            // onTextLayout keeps firing on every shrink step.
                            if(drawOpacity) drawContent()
                        }
                )
            }
        }
    }
}
