package de.lornevex.sdk.model.payloads.injurytime

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * The announced injury time of a period, in minutes.
 */
data class InjuryTime(
    @SerializedName("id") val id: Int,
    @SerializedName("minutes") val minutes: Int
) : ActivityPayload, MatchEventPayload
