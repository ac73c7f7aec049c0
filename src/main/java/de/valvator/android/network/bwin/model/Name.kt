/*
 * Holds a short and a full display text, reused by several models.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

data class Name(
    @SerializedName("shortText")
    val shortText: String,
    @SerializedName("text")
    val text: String
)
