/*
 * Comment is a match-event comment payload whose fields Gson fills from the JSON keys named in
 * each @SerializedName annotation. Fields the JSON leaves out keep their declared defaults: null,
 * false, 0 or the empty string. equals, hashCode and toString each cover all eight fields, so two
 * payloads with identical content compare equal and hash alike.
 */
package de.lornevex.sdk.model.payloads.comment

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

class Comment: ActivityPayload, MatchEventPayload {
    /**
     * Title of the event.
     */
    @SerializedName("title")
    val title: String? = null

    /**
     * Indicate if this comment event was sent as push notification
     */
    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean = false

    /**
     * ID of the event
     */
    @SerializedName("id")
    val id: Int = 0

    /**
     * Comment, describing the event
     */
    @SerializedName("comment")
    val comment: String = ""

    /**
     * Current period
     */
    @SerializedName("period")
    val period: Int = 0

    /**
     * Minutes elapsed
     */
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int? = null

    /**
     * Period minutes elapsed since the beginning of the period.
     */
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int? = null

    /**
     * Injury time minutes elapsed.
     */
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Only another Comment can be equal; a CornerComment with matching values still returns
        // false here.
        if (o !is Comment) return false

        // Kotlin's != on nullable fields is null-safe, so two null values count as equal.
        if (title != o.title) return false
        if (sendAsNotification != o.sendAsNotification) return false
        if (id != o.id) return false
        if (comment != o.comment) return false
        if (period != o.period) return false
        if (minutesElapsed != o.minutesElapsed) return false
        if (periodMinutesElapsed != o.periodMinutesElapsed) return false
        if (injuryTimeElapsed != o.injuryTimeElapsed) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31; an instance with every field at its default
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // The Boolean contributes 1 for true and 0 for false.
        result = 31 * result + if (sendAsNotification) 1 else 0
        result = 31 * result + id.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + period.hashCode()
        // A null minute count contributes 0, the same as an actual 0, so those two cases share a
        // hash even though equals tells them apart.
        result = 31 * result + (minutesElapsed ?: 0)
        result = 31 * result + (periodMinutesElapsed ?: 0)
        result = 31 * result + (injuryTimeElapsed ?: 0)

        return result
    }

    override fun toString(): String {
        return "Comment(title=$title, sendAsNotification=$sendAsNotification, id=$id, comment=$comment, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed)"
    }
}
