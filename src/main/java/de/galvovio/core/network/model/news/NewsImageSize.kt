/*
 * Holds the small, medium and large image size strings read from JSON; each one is nullable and
 * defaults to null.
 */
package de.galvovio.core.network.model.news

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
data class NewsImageSize(
        @SerializedName("small")
        var smallSize: String? = null,
        @SerializedName("medium")
        var mediumSize: String? = null,
        @SerializedName("large")
        var largeSize: String? = null
)
