/*
 * The stage of the launch screen's event; Gson reads each constant from the snake_case name in its
 * SerializedName.
 */
package de.lornevex.sdk.model.launch

import com.google.gson.annotations.SerializedName

enum class EventStatus {
    @SerializedName("pre_event") PRE_EVENT,
    @SerializedName("mid_event") MID_EVENT,
    @SerializedName("post_event") POST_EVENT,
    @SerializedName("postponed") POSTPONED,
    @SerializedName("canceled") CANCELED,
    @SerializedName("unknown") UNKNOWN
}
