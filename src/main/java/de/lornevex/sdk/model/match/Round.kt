/*
 * A round's numeric id plus a name that may be null in JSON.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

data class Round(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
)
