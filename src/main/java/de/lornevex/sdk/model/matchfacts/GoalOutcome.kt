/*
 * Whether a goal attempt went in, missed, or was saved.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

enum class GoalOutcome {
    @SerializedName("scored") SCORED,
    @SerializedName("missed") MISSED,
    @SerializedName("saved") SAVED
}
