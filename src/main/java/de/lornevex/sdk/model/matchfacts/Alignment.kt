/*
 * Which side a contestant plays on, read from "home" or "away".
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

enum class Alignment {
    @SerializedName("home") HOME,
    @SerializedName("away") AWAY
}
