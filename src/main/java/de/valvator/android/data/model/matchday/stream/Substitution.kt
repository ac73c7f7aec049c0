/*
 * Immutable MatchDayActivity entry for a substitution, holding the outgoing and incoming players'
 * first and last names, image URLs and uniform numbers, plus the isBvbSubstitution flag.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * The two player ids and clubLogoUrl are private, so outside code cannot read them, yet they still
 * take part in the generated equals, hashCode, toString and copy.
 */
data class Substitution(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    private val originalPlayerId: Int,
    val originalPlayerFirstName: String,
    val originalPlayerLastName: String,
    val originalPlayerImageUrl: String,
    val originalPlayerUniformNumber: Int,
    private val replacingPlayerId: Int,
    val replacingPlayerFirstName: String,
    val replacingPlayerLastName: String,
    val replacingPlayerImageUrl: String,
    val replacingPlayerUniformNumber: Int,
    private val clubLogoUrl: String,
    val isBvbSubstitution: Boolean
) : MatchDayActivity
