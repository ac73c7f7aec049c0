package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Holds data about football fouls and how many times
 * the players were punished for their wrongdoings.
 */
data class Foul(

    /**
     * How many fouls the team committed against the opposing team.
     */
    @SerializedName("fouls_committed")
    val foulsCommitted: Int?,

    /**
     * How many times the team was fouled by the opposing team.
     */
    @SerializedName("fouls_suffered")
    private val foulsSuffered: Int?,

    /**
     * How many times a member of the team touched the ball with their hands or arms, a.k.a. a handball.
     */
    @SerializedName("handballs")
    private val handballs: Int?,

    /**
     * The number of players who received a red card.
     */
    @SerializedName("red_cards")
    val redCards: Int?,

    /**
     * The number of players who were sent off the field.
     */
    @SerializedName("sent_offs")
    private val sentOffs: Int?,

    /**
     * The number of players who received a yellow card.
     */
    @SerializedName("yellow_cards")
    val yellowCards: Int?,

    /**
     * The number of players who received a yellow-red card.
     */
    @SerializedName("yellow_red_cards")
    val yellowRedCards: Int?
)
