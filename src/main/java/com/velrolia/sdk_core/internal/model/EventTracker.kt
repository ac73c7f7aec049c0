/*
 * Holds one event tracker decoded from JSON, where all three fields must be present, and passable
 * as a Parcelable.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class EventTracker(
    val event: Int,
    val method: Int,
    val url: String,
) : Parcelable
