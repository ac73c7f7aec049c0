/*
 * Describes an image by URL and an optional ImgExt, null by default; only the URL is readable
 * outside.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Img(
    private val url: String,
    private val ext: ImgExt? = null,
) : Parcelable {
    fun getUrl(): String {
        return url
    }
}
