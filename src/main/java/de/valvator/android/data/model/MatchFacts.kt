package de.valvator.android.data.model

import de.valvator.android.data.model.lineup.LineUp
import org.threeten.bp.Instant

/**
 * The facts of a match as the match center shows them (MatchFactsConverter builds it from the SDK's match facts).
 */
data class MatchFacts(
    val matchId: Int,
    val homeTeamName: String,
    val awayTeamName: String,
    val matchDay: Instant,
    val homeTicker: String?,
    val awayTicker: String?,
    val homeScore: Int,
    val awayScore: Int,
    val isLive: Boolean,
    val isFinished: Boolean,
    val bvbPlayerCount: Int,
    val matchWeek: Int?,
    val tournamentId: Int?,
    val location: String?,
    val weather: String,
    val room: String,
    val attendance: Int?,
    val referee: String,
    val lineUp: LineUp,
    val isHomeMatch: Boolean,
    val periods: List<Period>,
    val isCup: Boolean,
    val isPlayOff: Boolean,
    val currentPhase: EventStatus,
    val tournamentName: String,
    val roundName: String,
    val seasonId: Int,
    val homeLogo: String,
    val awayLogo: String
)
