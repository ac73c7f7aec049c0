/*
 * Ad identifiers; with no SerializedName, JSON keys must equal these property names.
 */
package de.valvator.android.network.smartad.model

data class ExtraParameters(
    private val advertiserId: String,
    private val campaignId: String,
    private val creativeId: String,
    private val insertionId: String,
    private val templateId: String
)
