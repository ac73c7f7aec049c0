/*
 * Gson maps the snake_case keys of an access-token JSON object onto these properties.
 */
package de.valvator.android.network.bvbid.model

import com.google.gson.annotations.SerializedName

/**
 * The serialized names, not the property names, must match the JSON keys.
 */
data class AccessTokenPayload(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("token_type")
    val tokenType: String
)
