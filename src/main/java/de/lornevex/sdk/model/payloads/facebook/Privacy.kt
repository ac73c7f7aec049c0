/*
 * Holds a post's privacy setting as five fields that Gson reads. Allow, deny and friends are raw
 * strings with no further parsing.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Privacy(
    @SerializedName("allow") private val allow: String,
    @SerializedName("deny") private val deny: String,
    @SerializedName("description") private val description: String,
    @SerializedName("friends") private val friends: String,
    @SerializedName("value") private val value: String
)
