/*
 * Mutable JSON model of a season, mapped by Gson key names; being a data class, its equals,
 * hashCode, toString and copy cover all seven constructor properties.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Marks the class for Parceler's generated Parcel wrapper; every property is nullable and defaults
 * to null.
 */
@Parcel
data class Season(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("season_id")
    var seasonId: Int? = null,

    @SerializedName("season_name")
    var seasonName: String? = null,

    @SerializedName("tournament_id")
    var tournamentId: Int? = null,

    @SerializedName("divisions")
    var divisions: ArrayList<Division>? = null,

    @SerializedName("tournament_name")
    var tournamentName: String? = null,

    @SerializedName("number_of_rounds")
    var numberOfRounds: Int? = null
)
