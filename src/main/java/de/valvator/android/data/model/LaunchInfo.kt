package de.valvator.android.data.model

import org.threeten.bp.Instant

/**
 * The launch screen's match as the app shows it (LaunchInfoConverter): the next or current match, its score and, on a
 * match day, the live counter and the running match (period, minutes, break) that the live bar shows.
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
    val title: String?,
    val matchId: Int = 0,
    val upcomingMatchId: Int = 0,
    val isHomeMatch: Boolean = false,
    val tournamentName: String = "",
    val periodNumber: Int = 0,
    val isInBreak: Boolean = false,
    val minutesElapsed: Int? = null,
    val injuryTimeElapsed: Int? = null,
    val minuteLimit: Int = 0,
    val overtimeLimit: Int = 0,
    val netRadioUrl: String = "",
    val isLineUpVisible: Boolean = false
)
