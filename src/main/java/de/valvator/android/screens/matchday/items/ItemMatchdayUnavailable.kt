package de.valvator.android.screens.matchday.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Wird angezeigt, wenn sich ein Activity-Typ nicht zuordnen lässt. Aktuell einfach leer
 */
@Composable
fun ItemMatchdayUnavailable(modifier: Modifier = Modifier) {
}

/**
 * Renders nothing but the preview background, because the item draws no content.
 */
@Preview(showBackground = true)
@Composable
fun ItemMatchdayUnavailablePreview() {
    ItemMatchdayUnavailable()
}
