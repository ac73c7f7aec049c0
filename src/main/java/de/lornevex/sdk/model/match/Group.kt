/*
 * Both fields are nullable, so a group object may lack its id or name.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
)
