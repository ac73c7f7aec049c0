/*
 * Composable accessors for the colors and typography provided by the nearest enclosing theme, or
 * their defaults.
 */
package de.valvator.android.theme

import androidx.compose.runtime.Composable

object BvbTheme {
    val colors: BvbColors
        @Composable
        get() = getLocalColors().current

    val typography: BvbTypography
        @Composable
        get() = getLocalTypography().current
}
