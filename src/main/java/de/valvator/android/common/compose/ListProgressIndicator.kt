/*
 * Shows a centered circular loading spinner in the theme's yellow, spanning the full width with 16
 * dp of space above and below, so it can sit as a row in a list.
 */
package de.valvator.android.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.valvator.android.theme.BvbTheme

@Composable
fun ListProgressIndicator(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the full width and the vertical padding are added on
    // top of whatever the caller passes.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                vertical = 16.dp,
                horizontal = 0.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = BvbTheme.colors.yellow,
        )
    }
}
