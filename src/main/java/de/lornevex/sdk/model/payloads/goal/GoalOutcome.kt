/*
 * Maps the outcome strings scored, missed and saved in JSON onto constants through Gson's
 * SerializedName annotations.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName

enum class GoalOutcome(private val apiTag: String) {
    @SerializedName("scored")
    SCORED("scored"),
    @SerializedName("missed")
    MISSED("missed"),
    @SerializedName("saved")
    SAVED("saved");

    companion object
}
