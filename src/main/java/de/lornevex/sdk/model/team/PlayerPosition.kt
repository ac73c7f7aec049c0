/*
 * Gson maps each position string below to its constant; any other string decodes as null.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

enum class PlayerPosition {
    @SerializedName("goalie") GOALIE,
    @SerializedName("defender") DEFENDER,
    @SerializedName("mid_fielder") MID_FIELDER,
    @SerializedName("striker") STRIKER,
    @SerializedName("forward") FORWARD
}
