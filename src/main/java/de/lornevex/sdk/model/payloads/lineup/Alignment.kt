/*
 * Maps the JSON strings home and away to side constants.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

enum class Alignment {
    @SerializedName("home") HOME,
    @SerializedName("away") AWAY
}
