/*
 * Whether a timetable action opens or closes its period.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

enum class TimetableActionType {
    @SerializedName("period_start") PERIOD_START,
    @SerializedName("period_end") PERIOD_END
}
