package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * A goal, an own goal or a missed or saved penalty; [isBvbTeam] tells a goal of the own club.
 */
data class Goal(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    val playerFirstname: String,
    val playerLastname: String,
    val playerPortraitImage: String,
    val homeTeamLogoUrl: String,
    val homeScore: Int,
    val awayTeamLogoUrl: String,
    val awayScore: Int,
    val isOwnGoal: Boolean,
    val isBvbTeam: Boolean,
    val outcome: GoalOutcome,
    val isHighlighted: Boolean = false,
    val showHighlight: Boolean = false
) : MatchDayActivity
