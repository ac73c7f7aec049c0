/*
 * Models whether a match day applies to a match; the start and end times are nullable strings, so
 * either key may be absent or null.
 */
package de.lornevex.sdk.model.matchdayinfo

import com.google.gson.annotations.SerializedName

data class MatchDayInfo(
    @SerializedName("ends_at")
    val endsAt: String?,
    @SerializedName("is_match_day")
    val isMatchDay: Boolean,
    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("starts_at")
    val startsAt: String?,
    @SerializedName("match_matchday_live")
    val isMatchDayLive: Boolean
)
