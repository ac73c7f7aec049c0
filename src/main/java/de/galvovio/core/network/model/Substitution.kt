/*
 * Maps one player change in a match from JSON: the incoming player comes from
 * "replacing_player_id" and the outgoing one from "original_player_id". Equality, hashing and the
 * string form cover all six fields, including the private club and match ids that have no getter.
 * minutesElapsed is the only non-null field and defaults to 0.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName

class Substitution(
    @SerializedName("club_id")
    private val clubId: Int? = null,
    @SerializedName("team_id")
    val teamId: Int? = null,
    @SerializedName("match_id")
    private val matchId: Int? = null,
    @SerializedName("replacing_player_id")
    val playerInId: Int? = null,
    @SerializedName("original_player_id")
    val playerOutId: Int? = null,
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int = 0
) {

    /**
     * Two substitutions are equal only when every field matches, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Substitution) return false

        if (clubId != other.clubId) return false
        if (teamId != other.teamId) return false
        if (matchId != other.matchId) return false
        if (playerInId != other.playerInId) return false
        if (playerOutId != other.playerOutId) return false
        if (minutesElapsed != other.minutesElapsed) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and counts nulls as 0; with only
     * playerOutId = 7 set, the result is 7 * 31 + 0 = 217.
     */
    override fun hashCode(): Int {
        var result = clubId?.hashCode() ?: 0
        result = 31 * result + (teamId?.hashCode() ?: 0)
        result = 31 * result + (matchId?.hashCode() ?: 0)
        result = 31 * result + (playerInId?.hashCode() ?: 0)
        result = 31 * result + (playerOutId?.hashCode() ?: 0)
        result = 31 * result + minutesElapsed
        return result
    }

    override fun toString(): String {
        return "Substitution(clubId=$clubId, teamId=$teamId, matchId=$matchId, playerInId=$playerInId, playerOutId=$playerOutId, minutesElapsed=$minutesElapsed)"
    }

}
