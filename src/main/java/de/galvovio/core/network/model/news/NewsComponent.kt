/*
 * Holds one news component: Gson fills the title, subhead and text fields from the named JSON
 * keys, while images and the two ad-layout flags are ordinary properties.
 */
package de.galvovio.core.network.model.news

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Every property has a default, which gives the no-argument constructor that
 * NewsComponent$$Parcelable.read calls before filling the fields.
 */
@Parcel
data class NewsComponent(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subhead")
        var subhead: String? = null,
        @SerializedName("text_original")
        var textOriginal: String? = null,
        @SerializedName("text")
        var text: String? = null,
        var images: List<NewsComponentImage>? = null,
        var isShowBottomAdLayout: Boolean = false,
        var isShowTopAdLayout: Boolean = false,
)
