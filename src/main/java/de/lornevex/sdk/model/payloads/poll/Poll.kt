package de.lornevex.sdk.model.payloads.poll

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * A poll question with its choices; a vote answers with the question as it then stands.
 */
data class Poll(
    @SerializedName("choices") val choices: List<PollChoice>,
    @SerializedName("id") val id: Int,
    @SerializedName("locale") val locale: String?,
    @SerializedName("question") val question: String,
    @SerializedName("published_at") val publishedAt: String?,
    @SerializedName("status") val status: PollStatus?,
    @SerializedName("number_of_votes") val numberOfVotes: Int
) : ActivityPayload
