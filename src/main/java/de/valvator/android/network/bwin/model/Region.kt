/*
 * Pairs a region id with its display Name, as parsed by Gson.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: Name
)
