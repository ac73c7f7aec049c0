package de.valvator.android.data.model

/**
 * The kind of a card as the app shows it (CardTypeConverter maps the SDK's card types onto it).
 */
enum class CardType {
    YELLOW,
    RED,
    YELLOW_RED,
    UNKNOWN
}
