package de.lornevex.sdk.model.poll

import com.google.gson.annotations.SerializedName

/**
 * A vote with the HMAC signature RequestSigner made over it.
 */
data class SignedVote(
    @SerializedName("signature") val signature: String,
    @SerializedName("vote") val vote: Vote
)
