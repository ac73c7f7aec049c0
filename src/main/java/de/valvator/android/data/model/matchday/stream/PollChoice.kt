/*
 * One answer option of a poll, with its text, vote count and vote share.
 */
package de.valvator.android.data.model.matchday.stream

data class PollChoice(
    val id: Int,
    val text: String,
    val numberOfVotes: Int,
    val percentageOfVotes: Float
)
