/*
 * Draws a BVB card event as a rounded dark column: the comment and timestamp header, a picture
 * panel, and an ad banner, all built from the same activity. The panel splits into two equal
 * halves, with the card graphic over a drawable background on the left and the player photo plus a
 * logo on the right. The player name is laid over the top-left of the panel. Name and photo fields
 * are read separately from each of the three card types, and any other activity gives empty
 * strings and draws no card graphic.
 */
package de.valvator.android.screens.matchday.items.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemMatchdayCardBvb(modifier: Modifier = Modifier, card: MatchDayActivity) {
    // Only true for a plain YellowCard; a YellowRedCard is a separate type and takes its own
    // branch below.
    val yellowCard = card is YellowCard
    // For an activity that is no card type, both names are empty, so the shown text is a single
    // space.
    val firstName = when(card) {
        is YellowCard -> card.playerFirstName
        is YellowRedCard -> card.playerFirstName
        is RedCard -> card.playerFirstName
        else -> ""
    }
    val lastName = when(card) {
        is YellowCard -> card.playerLastName
        is YellowRedCard -> card.playerLastName
        is RedCard -> card.playerLastName
        else -> ""
    }
    val imageUrl = when(card) {
        is YellowCard -> card.playerImageUrl
        is YellowRedCard -> card.playerImageUrl
        is RedCard -> card.playerImageUrl
        else -> ""
    }
    Column(modifier = modifier
        .fillMaxWidth()
        .background(BvbTheme.colors.offBlack, RoundedCornerShape(8.dp))
        .padding(16.dp)) {
        MatchdayCommentWithTimestamp(matchDayActivity = card)
        // The aspect ratio is width over height, so a panel about 357dp wide is about 200dp tall
        // (357 / 1.7836363 ≈ 200).
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .aspectRatio(1.7836363f)
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .background(BvbTheme.colors.blackSecondary)
        ) {
            // Both children have weight 1f, so each half gets the same width whatever its content.
            Row(modifier = Modifier.fillMaxSize()) {
                Box(Modifier.weight(1f)) {
                    // FillBounds stretches the background to the half's exact size, ignoring the
                    // drawable's own proportions.
                    Image(
                        painter = painterResource(R.drawable.bg_match_card),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    // The three card types are distinct, so at most one branch draws; any other
                    // activity leaves only the background.
                    when {
                        card is RedCard -> {
                            // A width-to-height ratio of about 0.68 makes the rectangle taller
                            // than wide, and the 40dp top and 60dp bottom padding keep it off the
                            // panel's edges.
                            Box(modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = 40.dp, bottom = 60.dp).aspectRatio(0.6779661f).fillMaxHeight().background(BvbTheme.colors.redCard))
                        }
                        yellowCard -> {
                            Box(modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = 40.dp, bottom = 60.dp).aspectRatio(0.6779661f).fillMaxHeight().background(BvbTheme.colors.yellowCard))
                        }
                        card is YellowRedCard -> {
                            // A yellow-red card draws two overlapping rectangles in one centred
                            // box.
                            Box(modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = 40.dp, bottom = 60.dp).fillMaxHeight()) {
                                // The end and bottom padding push the yellow rectangle up and to
                                // the left of centre.
                                Box(
                                    modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(end = 18.dp, bottom = 10.dp).aspectRatio(0.6779661f).fillMaxHeight().background(BvbTheme.colors.yellowCard)
                                )
                                // Declared second, so the red rectangle is drawn over the yellow
                                // one, offset down and to the right by the start and top padding.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .padding(start = 18.dp, top = 10.dp).aspectRatio(0.6779661f).fillMaxHeight().background(BvbTheme.colors.redCard)
                                )
                            }
                        }
                        else -> {}
                    }
                }
                Box(Modifier.weight(1f)) {
                    // Crop scales the photo until it covers the whole half and cuts off what
                    // spills over.
                    Image(
                        painter = rememberAsyncImagePainter(imageUrl),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // Declared after the photo, so the 40dp logo sits on top of it in the top-left
                    // corner.
                    Image(
                        painter = painterResource(R.drawable.bg_bvb_logo),
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopStart),
                        contentDescription = null,
                    )
                }

            }
            // The padding comes before fillMaxWidth, so the box takes 51% of the width left after
            // the 16dp start inset and is laid over the left half of the panel.
            Box(
                modifier =
                Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(0.51f)
                    .align(Alignment.TopStart)
            ) {
                // The full name may wrap to two lines at most; anything longer ends in an
                // ellipsis.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart),
                    text = "$firstName $lastName",
                    style = BvbTheme.typography.sm.copy(color = BvbTheme.colors.white, fontSize = 12.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // The banner gets the same activity as the header and sits 16dp below the panel.
        MatchdayAdBanner(modifier = Modifier.padding(top = 16.dp), matchDayActivity = card)
    }
}
