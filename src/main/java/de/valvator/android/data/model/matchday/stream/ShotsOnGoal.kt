/*
 * Holds one shots-on-goal entry of a match day stream: the shared activity fields plus running
 * shot counts for the home and away sides. Equality, hashing and text output are written out by
 * hand over all seven properties, so two instances with the same values match in sets and maps.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class ShotsOnGoal(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val shotsHome: Int,
    val shotsAway: Int
) : MatchDayActivity, AnimatableMatchDayStreamItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShotsOnGoal) return false

        if (id != other.id) return false
        if (publishedAt != other.publishedAt) return false
        if (minutesElapsed != other.minutesElapsed) return false
        if (injuryTimeElapsed != other.injuryTimeElapsed) return false
        if (comment != other.comment) return false
        if (shotsHome != other.shotsHome) return false
        if (shotsAway != other.shotsAway) return false

        return true
    }

    /**
     * Folds each property in constructor order with multiplier 31. A null minute or injury time
     * adds 0, so null and 0 hash alike; equals still tells them apart, and only the hash collides.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + (minutesElapsed ?: 0)
        result = 31 * result + (injuryTimeElapsed ?: 0)
        result = 31 * result + comment.hashCode()
        result = 31 * result + shotsHome
        result = 31 * result + shotsAway
        return result
    }

    override fun toString(): String {
        return "ShotsOnGoal(id=$id, publishedAt=$publishedAt, minutesElapsed=$minutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, comment=$comment, shotsHome=$shotsHome, shotsAway=$shotsAway)"
    }
}
