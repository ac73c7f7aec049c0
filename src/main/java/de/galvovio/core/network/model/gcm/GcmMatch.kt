/*
 * Holds the season, tournament and match ids from a gcm payload, and any missing key leaves its id
 * at 0.
 */
package de.galvovio.core.network.model.gcm

import com.google.gson.annotations.SerializedName

class GcmMatch(
        @SerializedName("season_id") val seasonId: Int = 0,
        @SerializedName("tournament_id") val tournamentId: Int = 0,
        @SerializedName("match_id") val matchId: Int = 0
)
