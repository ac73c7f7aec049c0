package de.lornevex.sdk.model.payloads.image

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * A picture posted to a stream, with its caption.
 */
data class Image(
    @SerializedName("image") val image: de.lornevex.sdk.model.activity.Image,
    @SerializedName("description") val description: String?
) : ActivityPayload
