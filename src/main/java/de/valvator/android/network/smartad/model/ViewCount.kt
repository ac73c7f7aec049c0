/*
 * Entry of an ad's viewCount list; keys match property names.
 */
package de.valvator.android.network.smartad.model

data class ViewCount(
    private val area: String,
    private val duration: String,
    private val trackUrl: String
)
