/*
 * Names the seven modes the selfie screen can be in.
 */
package de.valvator.android.screens.selfie

enum class SelfieState {
    NOT_SELECTED,
    INITIAL,
    IN_SELFIE_TAKING_MODE,
    IN_SELFIE_REVIEW_MODE,
    IN_FILTER_MODE,
    IN_FILTER_ADJUST_MODE,
    IN_PROGRESS_MODE
}
