/*
 * Binds a participant's id, display Name and tag string from JSON keys through Gson.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

data class Participant(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: Name,
    @SerializedName("participantTag")
    val participantTag: String
)
