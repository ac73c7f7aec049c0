/*
 * Holds a club's id, link and nested Emblem, mapped from JSON keys by Gson.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName( "emblem" ) private var emblem: Emblem,
    @SerializedName( "id" ) private var id: Int,
    @SerializedName( "link" ) private var link: String
)
