/*
 * Wraps content in composition locals for colors, typography, content color, ripple and
 * overscroll. The default arguments read the current locals, so a nested BvbTheme called without
 * arguments inherits the outer values.
 */
@file:JvmName("BvbThemeKt")

package de.valvator.android.theme

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BvbTheme(
    colors: BvbColors = BvbTheme.colors,
    typography: BvbTypography = BvbTheme.typography,
    content: @Composable () -> Unit,
) {
    // One remembered instance whose values are refreshed from the given colors on every recomposition
    val rememberedColors = remember {
        // Copying keeps the remembered object separate from the caller's colors instance.
        colors.copy()
    }.apply { update(colors) }

    // The arguments are evaluated before the provider applies. BvbTheme.colors and
    // BvbRippleTheme.defaultColor therefore read the outer colors here, not rememberedColors.
    CompositionLocalProvider(
        getLocalColors() provides rememberedColors,
        getLocalTypography() provides typography,
        LocalContentColor provides BvbTheme.colors.white,
        LocalRippleConfiguration provides RippleConfiguration(BvbRippleTheme.defaultColor(), BvbRippleTheme.rippleAlpha()),
        // Disables the overscroll effect
        LocalOverscrollConfiguration provides null,
        content = content,
    )
}
