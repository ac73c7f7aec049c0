package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

/** Whether a match's start time is fixed or only assumed. */
enum class StartDateTimeQuality {
    @SerializedName("confirmed") CONFIRMED,
    @SerializedName("assumed") ASSUMED
}
