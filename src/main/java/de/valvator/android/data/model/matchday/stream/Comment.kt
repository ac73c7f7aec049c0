package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * A plain text entry of the stream; callers that omit adPlacement get the comment presenter banner.
 */
data class Comment(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_COMMENT_EVENT_PRESENTER_BANNER
) : MatchDayActivity
