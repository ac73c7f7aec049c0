package de.valvator.android.theme

import androidx.compose.ui.unit.sp

/**
 * Sizes step down from 42sp to 5sp. Each style sets only fontSize, and copy() can override a
 * single step.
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
