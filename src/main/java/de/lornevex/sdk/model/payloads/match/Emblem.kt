/*
 * Holds three image strings for a club emblem, medium, mini and small, keyed by JSON name.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName( "medium" ) private var medium: String,
    @SerializedName( "mini" ) private var mini: String,
    @SerializedName( "small" ) private var small: String
)
