/*
 * Shows the ad banner label in upper case, in white, small type, with 4 dp of bottom padding.
 */
package de.valvator.android.screens.matchday

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme
import java.util.Locale

@Composable
internal fun showAdBannerLabel() {
    val modifier = Modifier.padding(
        bottom = 4.dp
    )
    // Locale.ROOT keeps the upper-casing independent of the device locale.
    val label = stringResource(R.string.matchday_ad_banner_text).uppercase(Locale.ROOT)

    Text(
        text = label,
        modifier = modifier,
        color = BvbTheme.colors.white,
        style = BvbTheme.typography.sm
    )
}
