/*
 * Defines a fixed palette of opaque colors, builds a BvbColors from it and exposes a composition
 * local whose default is that palette. createColors passes the palette by position, so its
 * argument order must match the BvbColors constructor. That order is not the declaration order:
 * lime comes before red, and 9D9D9D comes before 535353.
 */
@file:JvmName("BvbColorsKt")

package de.valvator.android.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each Long is read as 0xAARRGGBB, so the leading FF makes every color fully opaque.
 */
private val colorBlack = Color(0xFF000000)
private val colorGray222222 = Color(0xFF222222)
private val colorGray3A3A3A = Color(0xFF3A3A3A)
private val colorGray232323 = Color(0xFF232323)
private val colorGray393939 = Color(0xFF393939)
private val colorGray4F4F4F = Color(0xFF4F4F4F)
private val colorYellow = Color(0xFFFFD900)
private val colorYellowE6CF00 = Color(0xFFE6CF00)
private val colorYellowFFC400 = Color(0xFFFFC400)
private val colorYellowFFEE4D = Color(0xFFFFEE4D)
private val colorYellowFFF380 = Color(0xFFFFF380)
private val colorWhite = Color(0xFFFFFFFF)
private val colorGrayFAFAFA = Color(0xFFFAFAFA)
private val colorGrayF5F5F5 = Color(0xFFF5F5F5)
private val colorOffWhiteF9F8F4 = Color(0xFFF9F8F4)
private val colorOffWhiteF4F3EF = Color(0xFFF4F3EF)
private val colorOffWhiteEFEEEA = Color(0xFFEFEEEA)
private val colorGray262626 = Color(0xFF262626)
private val colorGray383838 = Color(0xFF383838)
private val colorGray404040 = Color(0xFF404040)
private val colorGray7D7D7D = Color(0xFF7D7D7D)
private val colorGray616161 = Color(0xFF616161)
private val colorRed = Color(0xFFFF0000)
private val colorLimeD8FF00 = Color(0xFFD8FF00)
private val colorGrayB5B5B5 = Color(0xFFB5B5B5)
private val colorGray535353 = Color(0xFF535353)
private val colorGray9D9D9D = Color(0xFF9D9D9D)

/**
 * Each call builds a new BvbColors instance. Swapping two arguments of the same type still
 * compiles but assigns the wrong color.
 */
fun createColors(): BvbColors {
    return BvbColors(
        colorBlack,
        colorGray222222,
        colorGray3A3A3A,
        colorGray232323,
        colorGray393939,
        colorGray4F4F4F,
        colorYellow,
        colorYellowE6CF00,
        colorYellowFFC400,
        colorYellowFFEE4D,
        colorYellowFFF380,
        colorWhite,
        colorGrayFAFAFA,
        colorGrayF5F5F5,
        colorOffWhiteF9F8F4,
        colorOffWhiteF4F3EF,
        colorOffWhiteEFEEEA,
        colorGray262626,
        colorGray383838,
        colorGray404040,
        colorGray7D7D7D,
        colorGray616161,
        colorLimeD8FF00,
        colorRed,
        colorGrayB5B5B5,
        colorGray9D9D9D,
        colorGray535353,
    )
}

/**
 * A non-static local recomposes only the code that reads it when the provided value changes. Where
 * no provider exists, reading it creates a palette through createColors.
 */
private val localColors = compositionLocalOf { createColors() }

/**
 * BvbTheme provides a value to this single shared local, and BvbTheme.colors reads it back.
 */
fun getLocalColors(): ProvidableCompositionLocal<BvbColors> {
    return localColors
}
