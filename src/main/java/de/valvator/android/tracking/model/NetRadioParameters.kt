/*
 * Net radio actions, each paired with its action string; STOP maps to pause.
 */
package de.valvator.android.tracking.model

enum class NetRadioParameters(val action: String) {
    PLAY("play"), STOP("pause")
}
