/*
 * Renders an opponent substitution as a dark rounded card. A timestamped comment comes first, then
 * a fixed-ratio strip split into two equal panels for the player going off and the player coming
 * on, then an ad banner. The comment helper and the banner helper both receive the same
 * substitution object. Each panel builds its name text from a first and last name joined by a
 * single space.
 */
package de.valvator.android.screens.matchday.items.substitution

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Substitution
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

/**
 * The caller's modifier is applied only to the outer column, and every inner element starts a
 * fresh Modifier chain, so caller padding or sizing is not repeated inside.
 */
@Composable
fun ItemMatchdaySubstitutionOpponent(modifier: Modifier = Modifier, substitution: Substitution) {

    // Background is drawn before padding, so the 16dp inset falls inside the coloured rounded area
    // instead of around it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = BvbTheme.colors.offBlack,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The substitution is passed as the matchDayActivity argument, so Substitution must be
        // accepted as that activity type.
        MatchdayCommentWithTimestamp(matchDayActivity = substitution)

        // aspectRatio derives the strip's height from its width, so a strip 357dp wide is about
        // 200dp tall (357 / 1.7836363). Because clip comes before background, the rounded corners
        // also cut off the panels' own square backgrounds.
        Row(
            modifier = Modifier
                .padding(
                    top = 16.dp
                )
                .aspectRatio(1.7836363f)
                .fillMaxHeight()
                .clip(
                    RoundedCornerShape(8.dp)
                )
                .background(
                    color = BvbTheme.colors.offBlack
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Player leaving the pitch
            Column(
                modifier = Modifier
                    .background(
                        color = BvbTheme.colors.offBlackSecondary
                    )
                    .padding(
                        16.dp
                    )
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon stays at the panel's top-left at 18dp, and because contentDescription
                // is null, accessibility services skip it and only the name is read.
                Image(
                    painter = painterResource(id = R.drawable.ic_activity_substitution_off),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )

                // weight(1f) gives this box all the height left below the icon, so the centred
                // name sits in the middle of the remaining space rather than directly under the
                // icon.
                Box(modifier = Modifier.weight(1f)) {
                    // The space is always inserted, so an empty first name gives a leading space.
                    // LineBreak.Heading balances line lengths when a long name wraps.
                    Text(
                        text = "${substitution.originalPlayerFirstName} ${substitution.originalPlayerLastName}",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(8.dp),
                        textAlign = TextAlign.Center,
                        style = BvbTheme.typography.sm.copy(
                            color = BvbTheme.colors.white,
                            lineBreak = LineBreak.Heading
                        )
                    )
                }
            }

            // Player coming on
            Column(
                modifier = Modifier
                    .background(
                        color = Color(0xFF232323)
                    )
                    .padding(
                        16.dp
                    )
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This panel mirrors the leaving panel with the on icon, and because both columns
                // use weight(1f), they split the strip's width evenly.
                Image(
                    painter = painterResource(id = R.drawable.ic_activity_substitution_on),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )

                Box(modifier = Modifier.weight(1f)) {
                    // The style matches the leaving player's name, so both names wrap and centre
                    // the same way.
                    Text(
                        text = "${substitution.replacingPlayerFirstName} ${substitution.replacingPlayerLastName}",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(8.dp),
                        textAlign = TextAlign.Center,
                        style = BvbTheme.typography.sm.copy(
                            color = BvbTheme.colors.white,
                            lineBreak = LineBreak.Heading
                        )
                    )
                }
            }
        }

        // The top padding separates the banner from the player strip.
        MatchdayAdBanner(
            modifier = Modifier.padding(top = 16.dp),
            matchDayActivity = substitution
        )
    }
}
