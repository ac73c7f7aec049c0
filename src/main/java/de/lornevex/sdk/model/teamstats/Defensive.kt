package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * All interesting stats of the defensive part of a match.
 */
data class Defensive(

    /**
     * The number of times the team recovered the ball after losing possession.
     */
    @SerializedName("ball_recovery")
    private val ballRecovery: Int?,

    /**
     * The number of times the opposing team hits the woodwork.
     */
    @SerializedName("opponent_woodwork_hits")
    private val opponentWoodworkHits: Int?,

    /**
     * If the opposing team shoots at their goals, this is the number of times their goalkeeper
     * saves the ball without it actually ending up in the goal.
     */
    @SerializedName("saves")
    private val saves: Int?
)
