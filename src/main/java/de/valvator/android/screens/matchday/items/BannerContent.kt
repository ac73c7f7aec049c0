/*
 * Renders the uppercased live ticker results label as small grey text with 4dp of space below it.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

@Composable
private fun bannerContent() {
    Text(
        modifier = Modifier.padding(bottom = 4.dp),
        text = stringResource(id = R.string.liveticker_results).uppercase(),
        color = BvbTheme.colors.grey7d,
        style = BvbTheme.typography.sm
    )
}
