package de.valvator.android.data.model

import org.threeten.bp.Instant

/**
 * The launch screen's match as the app shows it (LaunchInfoConverter): the next or current match, its score and, on a
 * match day, the live counter.
 */
data class LaunchInfo(
    val isLive: Boolean,
    val isUpcoming: Boolean,
    val isFeatured: Boolean,
    val homeScore: Int?,
    val opponentScore: Int?,
    val opponentLogoUrl: String,
    val opponentName: String,
    val tournament: Tournament,
    val venue: String,
    val startTime: Instant?,
    val status: EventStatus,
    val round: String?,
    val capacity: Int,
    val count: Int,
    val offset: Int,
    val isFinal: Boolean,
    val title: String?
)
