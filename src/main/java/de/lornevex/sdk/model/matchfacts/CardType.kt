/*
 * The colour of a shown card; Gson maps the snake_case names, yellow_red included, to these
 * constants.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

enum class CardType {
    @SerializedName("yellow") YELLOW,
    @SerializedName("red") RED,
    @SerializedName("yellow_red") YELLOW_RED,
    @SerializedName("unknown") UNKNOWN
}
