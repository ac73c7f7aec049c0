package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A copy read back from a parcel equals the original only when renderConfig was null.
 */
@Parcelize
@Serializable
data class Ext(
    val adData: Map<String, String>?,
    // Not written to the parcel; restored as null.
    @IgnoredOnParcel val renderConfig: JsonObject? = null,
) : Parcelable
