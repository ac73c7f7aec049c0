/*
 * Carries the optional ids from a notification's data payload, which Gson maps from snake_case
 * JSON keys.
 */
package de.valvator.android.network.notifications.model

import com.google.gson.annotations.SerializedName

data class NotificationData(
    @SerializedName("news_id")
    val newsId: Int?,
    @SerializedName("season_id")
    val seasonId: Int?,
    @SerializedName("tournament_id")
    val tournamentId: Int?,
    @SerializedName("match_id")
    val matchId: Int?,
)
