package de.valvator.android.components

/**
 * Where TextWithIcon puts its icon relative to the text.
 */
enum class IconPosition {
    START,
    END
}
