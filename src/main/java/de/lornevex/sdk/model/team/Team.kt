package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

/** A team's squad in a tournament season. */
data class Team(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("players") val players: List<Player>
)
