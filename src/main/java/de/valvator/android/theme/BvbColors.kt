/*
 * Holds a palette of named colors as Compose snapshot state, so composables that read a color
 * recompose when it changes. Each color is backed by its own mutableStateOf and can be changed
 * only through update, which copies every value from another palette into this instance in place.
 * copy instead builds a separate palette with fresh state holders, each color defaulting to the
 * current one. Keeping one instance and calling update lets readers keep their reference, while
 * only the colors that actually changed trigger recomposition.
 */
package de.valvator.android.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters are plain values, not properties; each one only seeds the matching
 * state holder below.
 */
class BvbColors(
    black: Color,
    blackSecondary: Color,
    blackTertiary: Color,
    offBlack: Color,
    offBlackSecondary: Color,
    offBlackTertiary: Color,
    yellow: Color,
    yellowDark: Color,
    yellowDarkAlternative: Color,
    yellowSecondary: Color,
    yellowTertiary: Color,
    white: Color,
    whiteSecondary: Color,
    whiteTertiary: Color,
    offWhite: Color,
    offWhiteSecondary: Color,
    offWhiteTertiary: Color,
    grey26: Color,
    grey38: Color,
    grey40: Color,
    grey7d: Color,
    grey61: Color,
    yellowCard: Color,
    redCard: Color,
    black200: Color,
    black300: Color,
    black600: Color
) {
    /**
     * Reading this during composition subscribes the reader. The private setter leaves update as
     * the only writer, so outside code cannot change a single color directly.
     */
    var black: Color by mutableStateOf(black)
        private set
    var blackSecondary: Color by mutableStateOf(blackSecondary)
        private set
    var blackTertiary: Color by mutableStateOf(blackTertiary)
        private set
    var offBlack: Color by mutableStateOf(offBlack)
        private set
    var offBlackSecondary: Color by mutableStateOf(offBlackSecondary)
        private set
    var offBlackTertiary: Color by mutableStateOf(offBlackTertiary)
        private set
    var yellow: Color by mutableStateOf(yellow)
        private set
    var yellowDark: Color by mutableStateOf(yellowDark)
        private set
    var yellowDarkAlternative: Color by mutableStateOf(yellowDarkAlternative)
        private set
    var yellowSecondary: Color by mutableStateOf(yellowSecondary)
        private set
    var yellowTertiary: Color by mutableStateOf(yellowTertiary)
        private set
    var white: Color by mutableStateOf(white)
        private set
    var whiteSecondary: Color by mutableStateOf(whiteSecondary)
        private set
    var whiteTertiary: Color by mutableStateOf(whiteTertiary)
        private set
    var offWhite: Color by mutableStateOf(offWhite)
        private set
    var offWhiteSecondary: Color by mutableStateOf(offWhiteSecondary)
        private set
    var offWhiteTertiary: Color by mutableStateOf(offWhiteTertiary)
        private set
    var grey26: Color by mutableStateOf(grey26)
        private set
    var grey38: Color by mutableStateOf(grey38)
        private set
    var grey40: Color by mutableStateOf(grey40)
        private set
    var grey7d: Color by mutableStateOf(grey7d)
        private set
    var grey61: Color by mutableStateOf(grey61)
        private set
    var yellowCard: Color by mutableStateOf(yellowCard)
        private set
    var redCard: Color by mutableStateOf(redCard)
        private set
    var black200: Color by mutableStateOf(black200)
        private set
    var black300: Color by mutableStateOf(black300)
        private set
    var black600: Color by mutableStateOf(black600)
        private set

    /**
     * Each argument defaults to the current value, so copy(yellow = c) returns a palette that
     * matches this one in every color except yellow. The result has new state holders, so later
     * update calls on either instance leave the other unchanged.
     */
    fun copy(
        black: Color = this.black,
        blackSecondary: Color = this.blackSecondary,
        blackTertiary: Color = this.blackTertiary,
        offBlack: Color = this.offBlack,
        offBlackSecondary: Color = this.offBlackSecondary,
        offBlackTertiary: Color = this.offBlackTertiary,
        yellow: Color = this.yellow,
        yellowDark: Color = this.yellowDark,
        yellowDarkAlternative: Color = this.yellowDarkAlternative,
        yellowSecondary: Color = this.yellowSecondary,
        yellowTertiary: Color = this.yellowTertiary,
        white: Color = this.white,
        whiteSecondary: Color = this.whiteSecondary,
        whiteTertiary: Color = this.whiteTertiary,
        offWhite: Color = this.offWhite,
        offWhiteSecondary: Color = this.offWhiteSecondary,
        offWhiteTertiary: Color = this.offWhiteTertiary,
        grey26: Color = this.grey26,
        grey38: Color = this.grey38,
        grey40: Color = this.grey40,
        grey7d: Color = this.grey7d,
        grey61: Color = this.grey61,
        yellowCard: Color = this.yellowCard,
        redCard: Color = this.redCard,
        black200: Color = this.black200,
        black300: Color = this.black300,
        black600: Color = this.black600
    ): BvbColors = BvbColors(
        black,
        blackSecondary,
        blackTertiary,
        offBlack,
        offBlackSecondary,
        offBlackTertiary,
        yellow,
        yellowDark,
        yellowDarkAlternative,
        yellowSecondary,
        yellowTertiary,
        white,
        whiteSecondary,
        whiteTertiary,
        offWhite,
        offWhiteSecondary,
        offWhiteTertiary,
        grey26,
        grey38,
        grey40,
        grey7d,
        grey61,
        yellowCard,
        redCard,
        black200,
        black300,
        black600
    )

    /**
     * Assigns all 27 colors one by one. Each assignment notifies only the readers of that color.
     * Under mutableStateOf's default structural-equality policy, assigning an equal value notifies
     * no one. Readers holding this instance see the new palette without needing a new reference.
     */
    fun update(other: BvbColors) {
        black = other.black
        blackSecondary = other.blackSecondary
        blackTertiary = other.blackTertiary
        offBlack = other.offBlack
        offBlackSecondary = other.offBlackSecondary
        offBlackTertiary = other.offBlackTertiary
        yellow = other.yellow
        yellowDark = other.yellowDark
        yellowDarkAlternative = other.yellowDarkAlternative
        yellowSecondary = other.yellowSecondary
        yellowTertiary = other.yellowTertiary
        white = other.white
        whiteSecondary = other.whiteSecondary
        whiteTertiary = other.whiteTertiary
        offWhite = other.offWhite
        offWhiteSecondary = other.offWhiteSecondary
        offWhiteTertiary = other.offWhiteTertiary
        grey26 = other.grey26
        grey38 = other.grey38
        grey40 = other.grey40
        grey7d = other.grey7d
        grey61 = other.grey61
        yellowCard = other.yellowCard
        redCard = other.redCard
        black200 = other.black200
        black300 = other.black300
        // A new color has to be added to the constructor, the properties, copy and this list
        // alike; otherwise update leaves it unchanged.
        black600 = other.black600
    }

}
