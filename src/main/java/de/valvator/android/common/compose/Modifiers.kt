/*
 * Adds a modifier chain only when the condition holds, otherwise returns the receiver unchanged.
 */
package de.valvator.android.common.compose

import androidx.compose.ui.Modifier

fun Modifier.modifyIf(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        then(Modifier.modifier())
    } else this
}
