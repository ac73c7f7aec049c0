package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

/**
 * Fairness
 */
data class Fairness(
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("teams")
    val teams: List<Team>,
)
