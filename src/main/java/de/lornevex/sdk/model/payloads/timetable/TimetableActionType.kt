/*
 * Lists the three timetable action kinds; Gson maps each from the JSON string in its
 * @SerializedName, and each constant also keeps that string as apiTag.
 */
package de.lornevex.sdk.model.payloads.timetable

import com.google.gson.annotations.SerializedName

internal enum class TimetableActionType(private val apiTag: String) {
    @SerializedName("period-start")
    PERIOD_START("period-start"),
    @SerializedName("period-end")
    PERIOD_END("period-end"),
    @SerializedName("event-end")
    EVENT_END("event-end");

    companion object
}
