/*
 * Wraps one event URL for an image; serializable and Parcelable, with the field private.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ImgExt(
    private val visible1EventURL: String,
) : Parcelable
