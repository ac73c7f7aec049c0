/*
 * Renders a match-day feed entry for a card shown to an opposing player: a timestamped comment, a
 * picture panel with a drawn yellow, red or yellow-red card beside the player's uppercased name,
 * and an ad banner, all on a rounded dark background. The player's names are taken from the
 * activity when it is one of the three card types. The name text sizes itself in a loop: each
 * layout pass that overflows lowers the font through state, which recomposes and lays the text out
 * again, and the text is only drawn once a pass stops shrinking. Both the font state and the drawn
 * flag are keyed on the names, so a new player restarts the search from the theme's medium style.
 */
package de.valvator.android.screens.matchday.items.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
internal fun ItemMatchdayCardOpponent(
    modifier: Modifier = Modifier,
    card: MatchDayActivity,
) {
    // Any other activity type yields empty names, so the text becomes just a line break and no
    // card shape is drawn in the row below.
    val firstName = when (card) {
        is YellowCard -> card.playerFirstName
        is YellowRedCard -> card.playerFirstName
        is RedCard -> card.playerFirstName
        else -> ""
    }
    val lastName = when (card) {
        is YellowCard -> card.playerLastName
        is YellowRedCard -> card.playerLastName
        is RedCard -> card.playerLastName
        else -> ""
    }

    // This is read on every composition but is only used as the starting value when the remembered
    // state is created, or created again after the names change.
    val initialNameStyle = BvbTheme.typography.md
    var nameStyle by remember(firstName, lastName) { mutableStateOf(initialNameStyle) }
    var didLayout by remember(firstName, lastName) { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = BvbTheme.colors.offBlack,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(16.dp),
    ) {
        MatchdayCommentWithTimestamp(
            matchDayActivity = card,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The panel keeps a fixed width-to-height ratio; the background image is cropped to fill
        // it and the row is centred on top of it.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(8.dp)
                )
                .background(
                    color = BvbTheme.colors.offBlackSecondary,
                )
                .aspectRatio(1.7836363f)
                .fillMaxWidth()
        ) {
            Image(
                modifier = Modifier
                    .fillMaxSize(),
                painter = painterResource(R.drawable.imageview_card),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            Row(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(8.dp)
                    )
                    .padding(start = 40.dp, top = 32.dp, end = 32.dp, bottom = 32.dp)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // There is no else branch, so for activities other than the three card types the
                // row holds only the name text.
                when (card) {
                    is RedCard -> Box(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .aspectRatio(0.6779661f)
                            .fillMaxHeight()
                            .background(
                                color = BvbTheme.colors.redCard,
                            ),
                    )
                    is YellowCard -> Box(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .aspectRatio(0.6779661f)
                            .fillMaxHeight()
                            .background(
                                color = BvbTheme.colors.yellow,
                            ),
                    )
                    is YellowRedCard -> {
                        // The outer box has no ratio of its own and its two children overlap, each
                        // pushed to a corner by opposite paddings, so the red card, drawn second,
                        // sits 18dp to the right of and 10dp lower than the yellow one.
                        Box(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .fillMaxHeight()
                        ) {
                            Box(
                                modifier = Modifier
                                    .padding(end = 18.dp, bottom = 10.dp)
                                    .aspectRatio(0.6779661f)
                                    .fillMaxHeight()
                                    .background(
                                        color = BvbTheme.colors.yellow,
                                    ),
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = 18.dp, top = 10.dp)
                                    .aspectRatio(0.6779661f)
                                    .fillMaxHeight()
                                    .background(
                                        color = BvbTheme.colors.redCard,
                                    ),
                            )
                        }
                    }
                }
                // The weight gives the name whatever width the card shape and paddings leave. With
                // soft wrap off and two lines allowed, only the inserted newline breaks lines, so
                // a long name overflows sideways instead of wrapping, and that overflow is what
                // the shrink loop below detects.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 36.dp,
                            end = 8.dp
                        )
                        .weight(1f)
                        .drawWithContent {
                            // Skipping drawing while the size search runs keeps the oversized
                            // intermediate layouts from flashing on screen.
                            if (didLayout) drawContent()
                        },
                    text = buildString {
                        append(firstName)
                        append("\n")
                        append(lastName)
                    }.uppercase(),
                    style = nameStyle.copy(color = BvbTheme.colors.white),
                    softWrap = false,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    onTextLayout = { layout ->
                        // Shrink the font until the name fits, only then draw it.
                        if (layout.hasVisualOverflow && nameStyle.fontSize > 7.sp) {
                            // Each step is 90% of the previous size, so 16sp becomes 14.4sp, then
                            // 12.96sp. The loop stops once the size is 7sp or less, so a start of
                            // 7.5sp gets one last step to 6.75sp, and a name still too wide at
                            // that point is drawn at that size anyway.
                            nameStyle = nameStyle.copy(
                                fontSize = nameStyle.fontSize * 0.9
                            )
                        } else {
                            // This is only set back to false when the name changes, so the size found
                            // here is kept and the text stays visible on later recompositions.
                            didLayout = true
                        }
                    }
                )
            }
        }
        // The banner sits 16dp below the picture panel and receives the same activity.
        MatchdayAdBanner(
            modifier = Modifier.padding(top = 16.dp),
            matchDayActivity = card,
        )
    }
}
