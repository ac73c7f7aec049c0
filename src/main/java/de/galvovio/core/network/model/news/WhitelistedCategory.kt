/*
 * Category with id, name and type from JSON; the defaults of -1 and empty strings give it the
 * no-arg constructor the parcel reader calls.
 */
package de.galvovio.core.network.model.news

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
data class WhitelistedCategory(
        @SerializedName("id")
        var id: Int = -1,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("type")
        var type: String = ""
)
