/*
 * Defines a descending type scale, from 42 sp down to 5 sp, together with a static composition
 * local that supplies it. BvbTheme provides the scale, and BvbTheme.typography reads it. Only font
 * sizes are set, so every other text attribute stays unspecified.
 */
package de.valvator.android.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** A text style of the theme's type scale. */
typealias BvbTextStyle = TextStyle

/**
 * Being a data class lets callers override a single step, for example copy(base =
 * TextStyle(fontSize = 17.sp)), while keeping the rest. Between base (16 sp) and xs (13 sp) there
 * are two steps: sm at 15 sp and s at 14 sp.
 */
data class BvbTypography(
    val xxxxl: BvbTextStyle = BvbTextStyle(fontSize = 42.sp),
    val xxxl: BvbTextStyle = BvbTextStyle(fontSize = 38.sp),
    val xxl: BvbTextStyle = BvbTextStyle(fontSize = 35.sp),
    val xl: BvbTextStyle = BvbTextStyle(fontSize = 29.sp),
    val lg: BvbTextStyle = BvbTextStyle(fontSize = 27.sp),
    val md: BvbTextStyle = BvbTextStyle(fontSize = 21.sp),
    val base: BvbTextStyle = BvbTextStyle(fontSize = 16.sp),
    val sm: BvbTextStyle = BvbTextStyle(fontSize = 15.sp),
    val s: BvbTextStyle = BvbTextStyle(fontSize = 14.sp),
    val xs: BvbTextStyle = BvbTextStyle(fontSize = 13.sp),
    val xxs: BvbTextStyle = BvbTextStyle(fontSize = 12.sp),
    val xxxs: BvbTextStyle = BvbTextStyle(fontSize = 11.sp),
    val xxxxs: BvbTextStyle = BvbTextStyle(fontSize = 9.sp),
    val xxxxxs: BvbTextStyle = BvbTextStyle(fontSize = 5.sp),
)

/**
 * Default type scale where no BvbTheme provides one.
 */
private val localTypography = staticCompositionLocalOf { BvbTypography() }

/**
 * A static local does not track its readers. Changing the provided typography recomposes the whole
 * subtree under that provider.
 */
fun getLocalTypography(): ProvidableCompositionLocal<BvbTypography> {
    return localTypography
}
