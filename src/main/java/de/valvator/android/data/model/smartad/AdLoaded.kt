/*
 * Holds one tracking URL that Gson reads from the JSON key "trackUrl".
 */
package de.valvator.android.data.model.smartad

import com.google.gson.annotations.SerializedName

data class AdLoaded(
    @SerializedName("trackUrl")
    val trackUrl: String
)
