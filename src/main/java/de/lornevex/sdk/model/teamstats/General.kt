package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Holds general statistical properties of a team in a football match.
 */
data class General(

    /**
     * Out of all passes played out of the own team's back zone (pretty much everything behind the midfield)
     * how many went to another player of the same team, thus reaching their intended target.
     */
    @SerializedName("accurate_passes_back_zone_in_percentage")
    private val accuratePassesBackZoneInPercentage: Float?,

    /**
     * Out of all passes played when the ball was in the opposing team's half, how many reached their proper target.
     */
    @SerializedName("accurate_passes_fwd_zone_in_percentage")
    private val accuratePassesFwdZoneInPercentage: Float?,

    /**
     * Out of all passes that were played how many were accurate.
     */
    @SerializedName("accurate_passes_in_percentage")
    val accuratePassesInPercentage: Float?,

    /**
     * The number of times at least one of this team's players touched the ball.
     */
    @SerializedName("balls_touched")
    val ballsTouched: Int?,

    /**
     * The number of duels this team played.
     * Duels are constellations, where one player of this team plays against a member of the other team or tries to get a ball.
     */
    @SerializedName("duels")
    private val duels: Int?,

    /**
     * The number of times this team failed to win the ball against another player.
     */
    @SerializedName("duels_lost")
    private val duelsLost: Int?,

    /**
     * The number of times this team successfully won the ball against another player.
     */
    @SerializedName("duels_won")
    val duelsWon: Int?,

    /**
     * The percentage of won duels.
     */
    @SerializedName("duels_won_in_percentage")
    val duelsWonInPercentage: Float?,

    /**
     * The number of fifty-fifty balls this team contested.
     */
    @SerializedName("fifty_fifty")
    private val fiftyFifty: Int?,

    /**
     * The number of passes that were played during the match by this team.
     */
    @SerializedName("passes")
    private val passes: Int?,

    /**
     * The ratio of how much time of the match this team had the ball.
     */
    @SerializedName("possession")
    val possession: Float?,

    /**
     * The number of times this team played the ball through the opposing team's defense.
     */
    @SerializedName("put_through")
    private val putThrough: Int?,

    /**
     * The number of fifty-fifty balls this team won.
     */
    @SerializedName("successful_fifty_fifty")
    private val successfulFiftyFifty: Int?,

    /**
     * The number of put-throughs that were successful.
     */
    @SerializedName("successful_put_through")
    private val successfulPutThrough: Int?
)
