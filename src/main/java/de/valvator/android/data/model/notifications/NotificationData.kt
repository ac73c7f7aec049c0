/*
 * Holds optional ids Gson reads from snake_case push payload keys; an absent key leaves its field
 * null.
 */
package de.valvator.android.data.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationData(
    @SerializedName("news_id")
    val newsId: Int?,
    @SerializedName("season_id")
    val seasonId: Int?,
    @SerializedName("tournament_id")
    val tournamentId: Int?,
    @SerializedName("match_id")
    val matchId: Int?
)
