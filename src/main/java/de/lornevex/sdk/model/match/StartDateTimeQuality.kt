/*
 * Maps the JSON strings assumed and definite to start-time quality constants.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

enum class StartDateTimeQuality {
    @SerializedName("assumed") ASSUMED,
    @SerializedName("definite") DEFINITE
}
