/*
 * Supplies the ripple color and alpha that BvbThemeKt feeds into LocalRippleConfiguration. The
 * file-level suppression allows implementing the deprecated RippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.valvator.android.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object BvbRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = BvbTheme.colors.yellow

    /**
     * Alpha levels are those for black content, treated as a light theme whenever the system is
     * not dark.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(Color.Black, !isSystemInDarkTheme())
}
