/*
 * Holds an area, a duration and a tracking URL; Gson reads each of them as a String.
 */
package de.valvator.android.data.model.smartad

import com.google.gson.annotations.SerializedName

data class ViewCount(
    @SerializedName("area")
    val area: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("trackUrl")
    val trackUrl: String
)
