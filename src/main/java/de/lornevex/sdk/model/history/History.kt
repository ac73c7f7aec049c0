/*
 * Wraps the standings history of one tournament season: the season and tournament ids plus the
 * StandingEntry list that Gson fills from standing_entries.
 */
package de.lornevex.sdk.model.history

import com.google.gson.annotations.SerializedName

data class History(
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("standing_entries")
    val standingEntries: List<StandingEntry>,
    @SerializedName("tournament_id")
    val tournamentId: Int
)
