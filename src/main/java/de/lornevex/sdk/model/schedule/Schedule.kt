/*
 * Nests divisions, then rounds, then each round's Match, as Gson reads them. The Division and
 * Round here are Schedule's own, not the match package's types used inside Match.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

/**
 * A tournament season's schedule: its divisions, their rounds and each round's matches.
 */
data class Schedule(
    @SerializedName("season_id") val seasonId: Int,
    @SerializedName("tournament_id") val tournamentId: Int,
    @SerializedName("tournament_name") val tournamentName: String,
    @SerializedName("divisions") val divisions: List<Division>
) {
    data class Division(
        @SerializedName("name") val name: String,
        @SerializedName("rounds") val rounds: List<Round>
    )

    /**
     * A round's name may be null, but its matches list may not.
     */
    data class Round(
        @SerializedName("name") val name: String?,
        @SerializedName("matches") val matches: List<Match>
    )
}
