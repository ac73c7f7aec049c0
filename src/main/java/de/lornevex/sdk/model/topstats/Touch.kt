/*
 * Gson model of one player entry in a top-stats list, including formation and match positions plus
 * a nested Stats object.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

/**
 * nickname is typed Any, so Gson fills it with whatever JSON arrives, such as a String, a map, a
 * Double or null.
 */
data class Touch(
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("formation_position")
    val formationPosition: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: Any,
    @SerializedName("position_match")
    val positionMatch: String,
    @SerializedName("position_regular")
    val positionRegular: String,
    @SerializedName("stats")
    val stats: Stats,
    @SerializedName("status")
    val status: String,
    @SerializedName("uniform_number")
    val uniformNumber: Int
)
