/*
 * Draws a yellow circular progress indicator inside a 32dp white circle, which Calendar shows
 * while loading. A progress of -1, the default loadingProgress in CalendarUiState, selects the
 * indeterminate spinner, and any other value is passed through as determinate progress.
 */
package de.valvator.android.screens.matchcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import de.valvator.android.theme.BvbTheme

@Composable
fun CalendarProgressIndicator(progress: Float) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(Color.White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // -1 means the progress is unknown, so an indeterminate indicator is shown
        if (progress == -1f) {
            // The 8dp padding on each side leaves a 16dp ring inside the 32dp circle.
            CircularProgressIndicator(
                modifier = Modifier.padding(8.dp),
                color = BvbTheme.colors.yellow,
                strokeWidth = 2.dp
            )
        } else {
            // Determinate progress runs from 0 to 1, so 0.5 draws half the ring.
            CircularProgressIndicator(
                progress = progress,
                modifier = Modifier.padding(8.dp),
                color = BvbTheme.colors.yellow,
                strokeWidth = 2.dp
            )
        }
    }
}

@Composable
internal fun CalendarProgressIndicatorPreview() {
    // Previews the indeterminate case.
    CalendarProgressIndicator(progress = -1f)
}
