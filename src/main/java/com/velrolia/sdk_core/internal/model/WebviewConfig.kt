/*
 * Carries one hardwareAccelerated flag, serializable as JSON-style data and passable between
 * Android components as a Parcelable.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WebviewConfig(
    val hardwareAccelerated: Boolean
) : Parcelable
