/*
 * Team record inside a lineup payload, filled by Gson from the annotated JSON keys. Only club, id,
 * lineupComplete, name and formation are public; the rest, including the players list, stay
 * private to the class.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class Team(
    @SerializedName("club")
    val club: Club,
    @SerializedName("handle")
    private val handle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lineup_complete")
    val lineupComplete: Boolean,
    @SerializedName("liveticker")
    private val liveTicker: Liveticker,
    @SerializedName("matchday")
    private val matchDay: Matchday,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    private val nickname: String?,
    @SerializedName("score")
    private val score: Score,
    @SerializedName("players")
    private val players: List<Player>,
    @SerializedName("formation")
    val formation: Int
)
