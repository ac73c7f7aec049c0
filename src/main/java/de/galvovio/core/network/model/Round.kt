/*
 * Holds one round's id, name and match list, marked @Parcel so a Parceler wrapper can write it to
 * an Android Parcel.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel data class Round(
    @SerializedName("id")
     var id: Int? = null,

    @SerializedName("name")
     var name: String? = null,

    @SerializedName("matches")
     var matches: ArrayList<Match>? = null
)
