/*
 * Wraps a tournament schedule found under the JSON `data` key; the schedule is null when that key
 * is absent.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName

data class TournamentScheduleResponse(
        @SerializedName("data") val data: TournamentSchedule? = null
)
