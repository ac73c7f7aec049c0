/*
 * Immutable MatchDayActivity entry for a VAR decision.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * type and scoreTeam are private, and scoreTeam may be null; both still take part in the generated
 * equals, hashCode and toString.
 */
data class VarDecision(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    private val type: String,
    private val scoreTeam: String?
) : MatchDayActivity
