/*
 * Draws a narrow clickable badge with an icon inside a rounded yellow outline, set above a
 * centered label. The caller passes the label and the icon as resource ids, plus a click callback.
 * The caller's modifier comes first in the chain, before the badge's own clickable and width. The
 * preview places one badge on a white background.
 */
package de.valvator.android.screens.services

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

@Composable
fun OfferBadge(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @DrawableRes imageRes: Int,
    onClick: () -> Unit
) {
    // The width of 80 dp comes after clickable, so the tappable area and the space for the label
    // are both 80 dp wide.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .width(80.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The image has no content description because the label below carries its meaning. The
        // border wraps the 64 dp element. The 14 dp padding insets the icon inside the outline,
        // which leaves 64 − 2 × 14 = 36 dp for the drawn icon.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = BvbTheme.colors.yellow,
                    // corner radius given in percent
                    shape = RoundedCornerShape(30)
                )
                .width(64.dp)
                .padding(14.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Hyphens.Auto lets long words split across lines with a hyphen, so they fit the 80 dp
        // column.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            color = BvbTheme.colors.white,
            textAlign = TextAlign.Center,
            style = BvbTheme.typography.xs.copy(
                hyphens = Hyphens.Auto
            )
        )
    }
}

@Composable
fun OfferBadgePreview() {
    Box(
        modifier = Modifier.background(Color.White),
    ) {
        OfferBadge(
            textRes = R.string.l_tickets,
            imageRes = de.valvator.android.R.drawable.img_ticket,
            onClick = {}
        )
    }
}
