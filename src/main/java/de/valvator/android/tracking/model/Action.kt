package de.valvator.android.tracking.model

/**
 * The user's action that a tracking event records.
 */
enum class Action {
    None,
    Tap,
    Swipe,
    Toggle,
    Play,
    Stop,
    Voted
}
