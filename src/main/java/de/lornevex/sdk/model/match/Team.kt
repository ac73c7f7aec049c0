/*
 * Models one side of a match as Gson decodes it: club, liveticker, matchday and score are nested
 * types, and players is a list, so one JSON object fills the whole tree.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.club.Club

/**
 * Nickname is the only nullable property, and formation is kept as a plain Int.
 */
data class Team(
    @SerializedName("alignment")
    val alignment: String,
    @SerializedName("club")
    val club: Club,
    @SerializedName("handle")
    val handle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lineup_complete")
    val lineupComplete: Boolean,
    @SerializedName("liveticker")
    val liveTicker: Liveticker,
    @SerializedName("matchday")
    val matchDay: Matchday,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("score")
    val score: Score,
    @SerializedName("players")
    val players: List<Player>,
    @SerializedName("formation")
    val formation: Int
)
