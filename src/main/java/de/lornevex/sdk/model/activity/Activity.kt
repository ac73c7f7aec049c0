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
    val injuryTimeElapsed: Int?,
    val matchTime: String? = null,
    val activityTimeInSeconds: Int? = null,
    val halfTimeNumber: Int? = null,
    val matchId: Int? = null,
    val seasonId: Int? = null,
    val tournamentName: String? = null,
    val mediaUrl: String? = null,
    val subtitle: String? = null,
    val footer: String? = null
) {
    /** The moment the activity happened: its publication time. */
    val timestamp: String? get() = publishedAt
    val createdAt: String? get() = publishedAt
}
