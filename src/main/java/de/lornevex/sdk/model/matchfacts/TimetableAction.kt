package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

/** The start or end of a period (1, 2: halves; 3, 4: extra time; 5: penalty shoot-out). */
data class TimetableAction(
    @SerializedName("period") val period: Int,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int,
    @SerializedName("time") val time: String,
    @SerializedName("type") val type: TimetableActionType
)
