/*
 * Holds one stream entry with home and away duel values under the same property names as
 * DuelsWonAbsolute. Unlike that class, it is not marked as animatable. It is compared and hashed
 * by value over all seven properties.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class DuelsWonPercent(
        override val id: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String,
        val duelsWonHome: Int,
        val duelsWonAway: Int
) : MatchDayActivity {

    /**
     * The type check means this never equals a DuelsWonAbsolute, even when every property value
     * matches.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is DuelsWonPercent &&
                id == other.id &&
                publishedAt == other.publishedAt &&
                minutesElapsed == other.minutesElapsed &&
                injuryTimeElapsed == other.injuryTimeElapsed &&
                comment == other.comment &&
                duelsWonHome == other.duelsWonHome &&
                duelsWonAway == other.duelsWonAway
    }

    /**
     * The formula is the same as in DuelsWonAbsolute, so equal values give equal hashes across the
     * two types. Null elapsed times add 0, the same as a value of 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        result = 31 * result + comment.hashCode()
        result = 31 * result + duelsWonHome
        result = 31 * result + duelsWonAway
        return result
    }

    /**
     * Apart from the class-name prefix, this string matches that of DuelsWonAbsolute.
     */
    override fun toString(): String {
        return "DuelsWonPercent(id=$id, " +
                "publishedAt=$publishedAt, " +
                "minutesElapsed=$minutesElapsed, " +
                "injuryTimeElapsed=$injuryTimeElapsed, " +
                "comment=$comment, " +
                "duelsWonHome=$duelsWonHome, " +
                "duelsWonAway=$duelsWonAway)"
    }
}
