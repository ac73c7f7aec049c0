/*
 * Holds one spectator figure that Gson reads from JSON by the @SerializedName keys, for use as
 * both a match event and an activity payload. Equality, hashing and the string form all use the
 * same three fields, so equal figures hash alike.
 */
package de.lornevex.sdk.model.payloads.attendance

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Custom data class for the spectator figure.
 */
class AttendanceFigure : MatchEventPayload, ActivityPayload {
    @SerializedName("id")
    private var id = 0

    /**
     * comment is lateinit and is read directly by equals, hashCode and toString, so those calls
     * need a non-null comment in the JSON.
     */
    @SerializedName("comment")
    private lateinit var comment: String

    @SerializedName("value")
    var value = 0
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendanceFigure) return false
        if (id != other.id) return false
        if (comment != other.comment) return false
        return if (value != other.value) false else true
    }

    override fun hashCode(): Int {
        // Folds the fields with the factor 31: id 1, comment hash h and value 3 give 31*(31*1+h)+3
        // = 964+31h, with Int overflow wrapping.
        var result = id.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttendanceFigure(id=$id, comment=$comment, value=$value)"
    }
}
