/*
 * Holds one stream entry with the home and away foul counts alongside the shared activity
 * properties. It is marked as animatable and is compared and hashed by value over all seven
 * properties.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class Fouls(
        override val id: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String,
        val foulsHome: Int,
        val foulsAway: Int
) : MatchDayActivity, AnimatableMatchDayStreamItem {

    /**
     * This is equal only to another Fouls with the same seven values, and a null elapsed time
     * matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is Fouls &&
                id == other.id &&
                publishedAt == other.publishedAt &&
                minutesElapsed == other.minutesElapsed &&
                injuryTimeElapsed == other.injuryTimeElapsed &&
                comment == other.comment &&
                foulsHome == other.foulsHome &&
                foulsAway == other.foulsAway
    }

    /**
     * A null elapsed time adds 0, colliding with a value of 0. With a running total R, foulsHome 3
     * and foulsAway 1 add 961R+94 at the end.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        result = 31 * result + comment.hashCode()
        result = 31 * result + foulsHome
        result = 31 * result + foulsAway
        return result
    }

    /**
     * Every property is listed, with the two foul counts last.
     */
    override fun toString(): String {
        return "Fouls(id=$id, " +
                "publishedAt=$publishedAt, " +
                "minutesElapsed=$minutesElapsed, " +
                "injuryTimeElapsed=$injuryTimeElapsed, " +
                "comment=$comment, " +
                "foulsHome=$foulsHome, " +
                "foulsAway=$foulsAway)"
    }
}
