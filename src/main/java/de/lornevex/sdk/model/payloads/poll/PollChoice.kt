/*
 * One answer of a poll with its vote count and its share of votes as a Float percentage.
 */
package de.lornevex.sdk.model.payloads.poll

import com.google.gson.annotations.SerializedName

data class PollChoice(
    @SerializedName("id") val id: Int,
    @SerializedName("text") val text: String,
    @SerializedName("number_of_votes") val numberOfVotes: Int,
    @SerializedName("percentage_of_votes") val percentageOfVotes: Float
)
