/*
 * Holds a titled spectator figure comment that Gson fills from JSON by the @SerializedName keys,
 * for use as both a match event and an activity payload. It adds a title and a notification flag
 * to the figure fields. Every field is private, so outside code reaches the data only through
 * equals, hashCode and toString, and all three cover the same five fields.
 */
package de.lornevex.sdk.model.payloads.attendance

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Custom data class for a titled spectator figure comment.
 */
class AttendanceFigureComment : MatchEventPayload, ActivityPayload {
    @SerializedName("title")
    private lateinit var title: String

    @SerializedName("send_as_notification")
    private var sendAsNotification = false

    @SerializedName("id")
    private var id = 0

    @SerializedName("comment")
    private lateinit var comment: String

    @SerializedName("value")
    private var value = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendanceFigureComment) return false
        if (title != other.title) return false
        if (sendAsNotification != other.sendAsNotification) return false
        if (id != other.id) return false
        if (comment != other.comment) return false
        return if (value != other.value) false else true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // The flag adds 1 or 0. Three more fields follow, so two comments that differ only in this
        // flag end with hashes 31 to the third power, 29791, apart.
        result = 31 * result + (if (sendAsNotification) 1 else 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttendanceFigureComment(title=$title, sendAsNotification=$sendAsNotification, id=$id, comment=$comment, value=$value)"
    }
}
