package de.lornevex.sdk.model.activity

import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.ActivityType

/**
 * One entry of a club's or a match day's activity stream. ActivityTypeAdapter builds it, decoding [payload] by [type].
 */
data class Activity(
    val externalId: String?,
    val externalUrl: String?,
    val image: Image?,
    val imageUrl: String?,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val profileImageUrl: String?,
    val publishedAt: String?,
    val type: ActivityType,
    val payload: ActivityPayload?,
    val account: Account?,
    val videoUrl: String?,
    val id: Int?,
    val comment: String?,
    val audiences: List<Audience>,
    val sendAsNotification: Boolean?,
    val minutesElapsed: Int?,
    val injuryTimeElapsed: Int?
) {
    /** The moment the activity happened: its publication time. */
    val timestamp: String? get() = publishedAt
    val createdAt: String? get() = publishedAt
}
