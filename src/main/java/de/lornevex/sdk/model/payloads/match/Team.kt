/*
 * Describes one side of a match as Gson decodes it. Under their JSON keys it nests a Club object,
 * a Score object and lists of TeamOfficial and Player records.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Gson fills officials and players from JSON arrays one element at a time, so an empty array gives
 * an empty list.
 */
data class Team(
    @SerializedName("alignment")
    private var alignment: String,
    @SerializedName("club")
    private var club: Club,
    @SerializedName("formation")
    private var formation: Int,
    @SerializedName("id")
    private var id: Int,
    @SerializedName("lineup_complete")
    private var lineupComplete: Boolean,
    @SerializedName("name")
    private var name: String,
    @SerializedName("nickname")
    private var nickname: String,
    @SerializedName("officials")
    private var officials: List<TeamOfficial>,
    @SerializedName("players")
    private var players: List<Player>,
    @SerializedName("score")
    private var score: Score
)
