/*
 * Models a poll stream entry: its question and choices, whether the user voted, whether it is
 * closed, the vote total and a locale.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant
import java.util.Locale

data class Poll (
    override val id: String,
    override val publishedAt: Instant,
    override val comment: String,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val adPlacement: AdPlacement? = null,
    val question: String,
    val choices: List<PollChoice>,
    val hasVoted: Boolean,
    val isClosed: Boolean,
    val numberOfVotes: Int,
    val locale: Locale
) : MatchDayActivity
