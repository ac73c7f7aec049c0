package de.lornevex.sdk.model.stream

import de.lornevex.sdk.model.stream.payloads.StreamPayload

/** One entry of a club stream page; StreamTypeAdapter decodes [payload] by [type], or leaves it null if unknown. */
data class Stream(
    val id: Int?,
    val type: String?,
    val publishedAt: String?,
    val payload: StreamPayload?
)
