/*
 * Models a JSON body, decodable by kotlinx.serialization and passable between Android components
 * as a Parcelable.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing assets key decodes to an empty list, while every other key must be present.
 */
@Parcelize
@Serializable
data class Body(
    val assets: List<Asset> = emptyList(),
    @SerialName("eventtrackers") val eventTrackers: List<EventTracker>,
    val ext: Ext,
    val link: LinkX,
    val privacy: String
) : Parcelable
