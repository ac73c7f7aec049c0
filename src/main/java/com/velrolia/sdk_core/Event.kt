/*
 * Holds one event: content id, event type, url and optional ad data.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.internal.model.AdMetaData

internal data class Event(
    val contentId: String,
    val eventType: EventType,
    val url: String,
    val adData: Map<*, *>?,
    val adMetaData: AdMetaData?
)
