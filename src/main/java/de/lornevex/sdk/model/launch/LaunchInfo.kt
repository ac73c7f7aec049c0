package de.lornevex.sdk.model.launch

import com.google.gson.annotations.SerializedName

/**
 * The launch screen: the club's next or current match, its score and, on a match day, the live counter.
 */
data class LaunchInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("live") val isLive: Boolean,
    @SerializedName("upcoming") val isUpcoming: Boolean,
    @SerializedName("featured") val isFeatured: Boolean,
    @SerializedName("final") val isFinal: Boolean?,
    @SerializedName("score") val score: Score,
    @SerializedName("opponent_name") val opponentName: String?,
    @SerializedName("opponent_emblem") val opponentEmblem: Emblem?,
    @SerializedName("tournament_id") val tournamentId: Int,
    @SerializedName("venue") val venue: String?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("status") val status: EventStatus?,
    @SerializedName("round") val round: String?,
    @SerializedName("capacity") val capacity: Int?,
    @SerializedName("count") val count: Int?,
    @SerializedName("offset") val offset: Int?
) {
    data class Score(
        @SerializedName("home") val home: Int?,
        @SerializedName("away") val away: Int?
    )

    data class Emblem(@SerializedName("url") val url: String)
}
