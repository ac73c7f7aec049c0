/*
 * Maps the goal type strings regular, penalty and own-goal in JSON onto constants through Gson's
 * SerializedName annotations.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName

enum class GoalType(private val apiTag: String) {
    @SerializedName("regular")
    REGULAR("regular"),
    @SerializedName("penalty")
    PENALTY("penalty"),
    @SerializedName("own-goal")
    OWN_GOAL("own-goal");

    companion object
}
