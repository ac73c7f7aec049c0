package de.lornevex.sdk.model.matchevents

import de.lornevex.sdk.model.payloads.ActivityType
import de.lornevex.sdk.model.payloads.MatchEventPayload

/** One event of a match's ticker; MatchEventTypeAdapter decodes [payload] by [type]. */
data class MatchEvent(
    val id: Int?,
    val type: ActivityType,
    val time: String,
    val payload: MatchEventPayload?
)
