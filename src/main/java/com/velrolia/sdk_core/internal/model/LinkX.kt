package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/// Internal Class.
@Parcelize
@Serializable
data class LinkX(
    val url: String,
) : Parcelable
