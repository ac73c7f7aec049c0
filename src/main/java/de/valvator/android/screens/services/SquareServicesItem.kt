/*
 * Draws a tappable services tile: a 96 dp rounded yellow square with a 48 dp icon centered in it
 * and a centered caption below. A sample function shows one tile on a black background. Callers
 * pass string and drawable resource ids plus a click callback, and the whole column, square and
 * caption together, responds to taps.
 */
package de.valvator.android.screens.services

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
fun PartnerBadgePreview() {
    Box(
        modifier = Modifier
            .background(Color.Black)
    ) {
        // A no-op click lets the tile render without wiring any action.
        SquareServicesItem(
            textRes = R.string.tickets,
            iconRes = R.drawable.ic_tickets,
            onClick = {}
        )
    }
}

@Composable
internal fun SquareServicesItem(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // Clickable is chained after the caller's modifier, so any padding the caller adds lies
    // outside the touch and ripple area.
    Column(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top
    ) {
        // Shared by the square and the caption width, so a long label wraps inside 96 dp instead
        // of widening the tile.
        val iconSize = 96.dp

        Box(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .size(iconSize)
                .background(color = BvbTheme.colors.yellow, shape = RoundedCornerShape(16.dp))
        ) {
            // With a null description, accessibility services announce only the caption text.
            Image(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(48.dp),
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
        }

        // Automatic hyphenation lets long single words break within the fixed caption width.
        Text(
            modifier = Modifier
                .width(iconSize)
                .padding(top = 8.dp),
            text = stringResource(id = textRes),
            color = BvbTheme.colors.black,
            textAlign = TextAlign.Center,
            style = BvbTheme.typography.sm.copy(hyphens = Hyphens.Auto)
        )
    }
}
