/*
 * Maps the JSON event_status strings onto enum constants; Gson yields null for any unrecognised
 * string.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

enum class EventStatus {
    @SerializedName("pre-event")
    PRE_EVENT,

    @SerializedName("post-event")
    POST_EVENT,

    @SerializedName("mid-event")
    MID_EVENT,
}
