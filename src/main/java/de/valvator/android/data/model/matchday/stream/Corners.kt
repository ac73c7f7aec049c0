/*
 * Holds one stream entry with the home and away corner counts alongside the shared activity
 * properties. It is marked as animatable, and is compared and hashed by value over all seven
 * properties.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class Corners(
        override val id: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String,
        val cornersHome: Int,
        val cornersAway: Int
) : MatchDayActivity, AnimatableMatchDayStreamItem {

    /**
     * The type check means a Corners never equals another activity type, even one that holds the
     * same numbers.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is Corners &&
                id == other.id &&
                publishedAt == other.publishedAt &&
                minutesElapsed == other.minutesElapsed &&
                injuryTimeElapsed == other.injuryTimeElapsed &&
                comment == other.comment &&
                cornersHome == other.cornersHome &&
                cornersAway == other.cornersAway
    }

    /**
     * The two counts are folded in last. From a running total R, cornersHome 4 and then
     * cornersAway 2 give 31*(31*R+4)+2, which is 961R+126. Null elapsed times add 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        result = 31 * result + comment.hashCode()
        result = 31 * result + cornersHome
        result = 31 * result + cornersAway
        return result
    }

    /**
     * Lists every property, so an entry can be told apart from the other stream types by its
     * prefix.
     */
    override fun toString(): String {
        return "Corners(id=$id, " +
                "publishedAt=$publishedAt, " +
                "minutesElapsed=$minutesElapsed, " +
                "injuryTimeElapsed=$injuryTimeElapsed, " +
                "comment=$comment, " +
                "cornersHome=$cornersHome, " +
                "cornersAway=$cornersAway)"
    }
}
