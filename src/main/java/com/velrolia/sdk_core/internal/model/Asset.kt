/*
 * Pairs an image with a link, decodable by kotlinx and parcelable on Android.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
@Parcelize
data class Asset(
    val id: String,
    val img: Img,
    val link: LinkX,
    val required: Int
) : Parcelable
