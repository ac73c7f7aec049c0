/*
 * Holds one stream entry with the absolute numbers of duels won by the home and away sides, next
 * to the shared activity properties. It is marked as animatable and compared by value over all
 * seven properties.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class DuelsWonAbsolute(
        override val id: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String,
        val duelsWonHome: Int,
        val duelsWonAway: Int
) : MatchDayActivity, AnimatableMatchDayStreamItem {

    /**
     * The type check keeps this apart from a DuelsWonPercent with identical property values,
     * because the two classes share property names but neither equals the other.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is DuelsWonAbsolute &&
                id == other.id &&
                publishedAt == other.publishedAt &&
                minutesElapsed == other.minutesElapsed &&
                injuryTimeElapsed == other.injuryTimeElapsed &&
                comment == other.comment &&
                duelsWonHome == other.duelsWonHome &&
                duelsWonAway == other.duelsWonAway
    }

    /**
     * This hashes exactly like DuelsWonPercent, so entries of both types with the same values
     * collide in hashed collections. Equals still tells them apart. A null elapsed time adds 0.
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
     * The class-name prefix is the only thing that separates this string from that of a
     * DuelsWonPercent with the same values.
     */
    override fun toString(): String {
        return "DuelsWonAbsolute(id=$id, " +
                "publishedAt=$publishedAt, " +
                "minutesElapsed=$minutesElapsed, " +
                "injuryTimeElapsed=$injuryTimeElapsed, " +
                "comment=$comment, " +
                "duelsWonHome=$duelsWonHome, " +
                "duelsWonAway=$duelsWonAway)"
    }
}
