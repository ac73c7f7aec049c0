/*
 * Forms the top of the scorer data: a season id plus the list of Player rows that Gson builds
 * element by element from the players array.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class GoalGetter(
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("players")
    val players: List<Player>
)
