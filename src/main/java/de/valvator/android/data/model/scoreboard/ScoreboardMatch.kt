package de.valvator.android.data.model.scoreboard

import org.threeten.bp.Instant

/** One match of a round as the scoreboard lists it. */
data class ScoreboardMatch(
    val id: Int,
    val kickoff: Instant,
    val homeTeamLogoUrl: String,
    val awayTeamLogoUrl: String,
    val homeTeamName: String,
    val awayTeamName: String,
    val scoreText: String,
    val isLive: Boolean,
    val isPastMatch: Boolean,
    val isOwnClubMatch: Boolean,
    val isStartTimeConfirmed: Boolean,
    val isHomeMatch: Boolean = false
) : ScoreboardItem
