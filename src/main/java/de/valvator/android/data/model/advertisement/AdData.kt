/*
 * Wraps the single content unit string that identifies one ad slot.
 */
package de.valvator.android.data.model.advertisement

data class AdData(
        val contentUnit: String
)
