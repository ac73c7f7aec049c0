/*
 * Holds one attendance entry of a match day activity stream: the crowd count together with the
 * shared id, publish instant, elapsed match and injury minutes, and comment. It is compared and
 * hashed by value over all six properties.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class Attendance(
        override val id: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String,
        val attendance: Int
) : MatchDayActivity {

    /**
     * This is equal only to another Attendance with the same six values, and a null elapsed time
     * matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is Attendance &&
                id == other.id &&
                publishedAt == other.publishedAt &&
                minutesElapsed == other.minutesElapsed &&
                injuryTimeElapsed == other.injuryTimeElapsed &&
                comment == other.comment &&
                attendance == other.attendance
    }

    /**
     * A null elapsed time adds 0, the same as a value of 0, so null and 0 collide in the hash yet
     * stay unequal in equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        result = 31 * result + comment.hashCode()
        result = 31 * result + attendance
        return result
    }

    override fun toString(): String {
        return "Attendance(id=$id, " +
                "publishedAt=$publishedAt, " +
                "minutesElapsed=$minutesElapsed, " +
                "injuryTimeElapsed=$injuryTimeElapsed, " +
                "comment=$comment, " +
                "attendance=$attendance)"
    }
}
