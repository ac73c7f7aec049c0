/*
 * Describes one image of a news component; every property has a default, so reading it back from a
 * Parcel can start from an empty instance.
 */
package de.galvovio.core.network.model.news

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class NewsComponentImage(
        var width: String? = null,
        var height: String? = null,
        var description: String? = null,
        var size: NewsImageSize? = null,
        @SerializedName("url")
        var imageUrl: String? = null,
        var orientation: Orientation? = null,
)
