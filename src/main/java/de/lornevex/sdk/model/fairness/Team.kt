package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

/**
 * Team
 */
data class Team(
    @SerializedName("club")
    val club: Club,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: Any,
    @SerializedName("points")
    val points: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("red_cards")
    val redCards: Int,
    @SerializedName("yellow_cards")
    val yellowCards: Int,
    @SerializedName("yellow_red_cards")
    val yellowRedCards: Int,
)
