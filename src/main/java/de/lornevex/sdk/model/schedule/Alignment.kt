/*
 * Whether a schedule team plays at home or away.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

enum class Alignment {
    @SerializedName("home") HOME,
    @SerializedName("away") AWAY
}
