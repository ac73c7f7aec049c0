package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Holds football stats that describe the offensive part of the game.
 */
data class Offensive(

    /**
     * The number of shots this team fired from clear-cut chances.
     */
    @SerializedName("clear_cut_chance_shots")
    private val clearCutChanceShots: Int?,

    /**
     * How many corner kicks this team took.
     */
    @SerializedName("corner_kicks")
    val cornerKicks: Int?,

    /**
     * How many corner kicks this team took from the left side.
     */
    @SerializedName("corner_kicks_left")
    private val cornerKicksLeft: Int?,

    /**
     * How many corner kicks this team took from the right side.
     */
    @SerializedName("corner_kicks_right")
    private val cornerKicksRight: Int?,

    /**
     * The number of crosses this team played.
     */
    @SerializedName("crosses")
    private val crosses: Int?,

    /**
     * The number of crosses starting from the left side.
     */
    @SerializedName("crosses_left")
    private val crossesLeft: Int?,

    /**
     * The number of crosses starting from the right side.
     */
    @SerializedName("crosses_right")
    private val crossesRight: Int?,

    /**
     * The number of free kicks this team took.
     */
    @SerializedName("freekicks")
    private val freekicks: Int?,

    /**
     * How many times players of this team were in offside position when the ball was played.
     */
    @SerializedName("offsides")
    val offsides: Int?,

    /**
     * The number of penalty shots that players of this team were awarded.
     */
    @SerializedName("penalty_shots")
    private val penaltyShots: Int?,

    /**
     * The number of shots this team fired during the entire match.
     */
    @SerializedName("shots")
    val shots: Int?,

    /**
     * The number of shots fired with the foot while the player was inside the box.
     */
    @SerializedName("shots_foot_inside_box")
    private val shotsFootInsideBox: Int?,

    /**
     * The number of shots fired with the foot while the player was outside of the box.
     */
    @SerializedName("shots_foot_outside_box")
    private val shotsFootOutsideBox: Int?,

    /**
     * The number of shots headed by players of this team.
     */
    @SerializedName("shots_header")
    private val shotsHeader: Int?,

    /**
     * The number of shots the team fired while being inside the box.
     */
    @SerializedName("shots_inside_box")
    private val shotsInsideBox: Int?,

    /**
     * The number of shots this team fired that were on target.
     */
    @SerializedName("shots_on_goal")
    val shotsOnGoal: Int?,

    /**
     * The number of shots the team fired while being outside of the box.
     */
    @SerializedName("shots_outside_box")
    private val shotsOutsideBox: Int?,

    /**
     * The number of times a player from this team hit the woodwork while attempting to score.
     */
    @SerializedName("woodwork_hits")
    private val woodworkHits: Int?
)
