/*
 * A chosen poll answer given by its id, sent with a uuid inside SignedVote.
 */
package de.lornevex.sdk.model.poll

import com.google.gson.annotations.SerializedName

data class Vote(
    @SerializedName("choice_id") val choiceId: Int,
    @SerializedName("uuid") val uuid: String
)
