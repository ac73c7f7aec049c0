/*
 * Maps the JSON strings landscape and portrait to the two enum constants.
 */
package de.galvovio.core.network.model.news

import com.google.gson.annotations.SerializedName

enum class Orientation {
    @SerializedName("landscape")
    LANDSCAPE,
    @SerializedName("portrait")
    PORTRAIT
}
