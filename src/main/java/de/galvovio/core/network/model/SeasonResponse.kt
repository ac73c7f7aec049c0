/*
 * Wraps the season read from the JSON "data" key; equality, hashing and the string form all come
 * from that single nullable Season, with a null season hashing to 0.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName

class SeasonResponse(
    @SerializedName("data")
    val season: Season? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeasonResponse) return false
        return season == other.season
    }

    override fun hashCode(): Int {
        return season?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SeasonResponse(season=$season)"
    }
}
