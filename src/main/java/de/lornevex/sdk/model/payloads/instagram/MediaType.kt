/*
 * Maps Instagram media type strings VIDEO, CAROUSEL_ALBUM and IMAGE to Gson enum constants.
 */
package de.lornevex.sdk.model.payloads.instagram

import com.google.gson.annotations.SerializedName

enum class MediaType {
    @SerializedName("VIDEO") VIDEO,
    @SerializedName("CAROUSEL_ALBUM") CAROUSEL_ALBUM,
    @SerializedName("IMAGE") IMAGE
}
