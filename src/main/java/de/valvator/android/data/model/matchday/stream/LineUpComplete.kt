/*
 * Models a stream entry that carries the teams' line-ups together with numeric ids for the home
 * and away clubs and teams.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.lineup.Team
import org.threeten.bp.Instant

/**
 * adPlacement has no default here, so every caller must pass it, null included.
 */
data class LineUpComplete (
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    val teams: List<Team>,
    val homeClubId: Int,
    val awayClubId: Int,
    val homeTeamId: Int,
    val awayTeamId: Int
) : MatchDayActivity
