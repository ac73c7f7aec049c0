/*
 * Draws one tappable service tile: a centred icon, an 8 dp gap, a title in the theme's yellow and
 * a subtitle in grey beneath it. Tapping anywhere on the column passes clickUrl to onClick. A
 * preview renders the tile with sample resources.
 */
package de.valvator.android.screens.more.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

@Composable
fun BvbService(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    clickUrl: String,
    onClick: (String) -> Unit
) {
    // The caller's modifier comes first in the chain, so any padding set there lies outside the
    // clickable area.
    Column(
        modifier = modifier
            .clickable { onClick(clickUrl) },
        Arrangement.Top,
        Alignment.Start
    ) {
        // With a null contentDescription, accessibility services get no description for the icon,
        // leaving the two texts to describe the tile.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Each child's own align overrides the column's Start alignment, so the icon and both
        // texts are centred.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = titleRes),
            color = BvbTheme.colors.yellow,
            style = BvbTheme.typography.base
        )

        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = subtitleRes),
            color = BvbTheme.colors.grey7d,
            style = BvbTheme.typography.s
        )
    }
}

@Preview
@Composable
fun BvbServicePreview() {
    // The empty URL and no-op onClick make taps in the preview do nothing.
    BvbService(iconRes = R.drawable.ic_who_insurance, titleRes = R.string.cashless, subtitleRes = R.string.app_name, clickUrl = "", onClick = {})
}
