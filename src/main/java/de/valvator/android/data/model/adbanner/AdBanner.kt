/*
 * Holds a banner's click target URL together with its width and height.
 */
package de.valvator.android.data.model.adbanner

data class AdBanner(
        val clickUrl: String,
        val width: Int,
        val height: Int
)
