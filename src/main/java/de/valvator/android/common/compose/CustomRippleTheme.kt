/*
 * Ripple theme that leaves the default color unspecified and takes the library's default ripple
 * alpha for black content with lightTheme set to false.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.valvator.android.common.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("unused", "UnusedPrivateMember")
object CustomRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        Color.Black,
        lightTheme = false
    )
}
