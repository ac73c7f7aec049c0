/*
 * Activity payload for a marketing entry read by Gson. Only url is declared non-null; imageUrl and
 * name may be null, while id and the image dimensions stay private.
 */
package de.lornevex.sdk.model.payloads.marketing

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload

data class MarketingItem(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("image_height")
    private val imageHeight: Int,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("image_width")
    private val imageWidth: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String
) : ActivityPayload
