/*
 * Holds the monetizable flag and the title that Gson reads from the matching JSON keys.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class AdditionalMediaInfo (
        @SerializedName("monetizable") private var monetizable: Boolean,
        @SerializedName("title") private var title: String)
