/*
 * Shows a list error message in a centered column with a retry button below it, and hands the
 * button click to the caller.
 */
package de.valvator.android.common.compose

import de.valvator.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.valvator.android.theme.BvbTheme

@Composable
fun ListErrorMessage(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit
) {
    // The column fills the width with 16 dp padding on every side and centers both children
    // horizontally.
    @Suppress("MagicNumber")
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message comes from a string resource, but the button label below is a fixed literal,
        // so only the message follows the app's translations.
        Text(
            text = stringResource(id = R.string.list_error),
            style = BvbTheme.typography.sm
        )

        // The button only forwards the click, so any reloading or state reset must happen in the
        // caller's onRetry.
        Button(onRetry) {
            Text(
                text = "Neu laden!",
                style = BvbTheme.typography.base
            )
        }
    }
}
