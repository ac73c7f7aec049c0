/*
 * Holds five ids that Gson reads as Strings from JSON keys with the same camelCase names as the
 * fields.
 */
package de.valvator.android.data.model.smartad

import com.google.gson.annotations.SerializedName

data class ExtraParameters(
    @SerializedName("advertiserId")
    val advertiserId: String,
    @SerializedName("campaignId")
    val campaignId: String,
    @SerializedName("creativeId")
    val creativeId: String,
    @SerializedName("insertionId")
    val insertionId: String,
    @SerializedName("templateId")
    val templateId: String
)
