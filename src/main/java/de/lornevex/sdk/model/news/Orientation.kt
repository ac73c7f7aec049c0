/*
 * Whether a teaser picture is wider than tall or taller than wide.
 */
package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

enum class Orientation {
    @SerializedName("landscape") LANDSCAPE,
    @SerializedName("portrait") PORTRAIT
}
