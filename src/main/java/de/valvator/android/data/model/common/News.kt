package de.valvator.android.data.model.common

import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.news.NewsComponent
import de.valvator.android.data.model.news.NewsItem
import de.valvator.android.data.model.news.Teaser
import org.threeten.bp.Instant

/**
 * A news article as the lists and the detail screen show it. [matchId] and [seasonId] tie it to a
 * match (news of a match day), where it is also an entry of the match-day stream; [imageUrl] is the
 * landscape picture.
 */
data class News(
    override val id: String,
    override val publishedAt: Instant,
    val matchId: Int?,
    val seasonId: Int?,
    val tournamentName: String,
    val description: String?,
    val url: String?,
    val category: String?,
    override val title: String,
    val imageUrl: String,
    val imageUrlPortrait: String,
    val components: List<NewsComponent>,
    val categoryId: Int?,
    val createdAt: Instant,
    val ranking: Int?,
    val teaser: Teaser?
) : NewsItem, MatchDayActivity {
    // In the match-day stream a news entry shows its own teaser, without comment or match minute.
    override val comment: String get() = ""
    override val minutesElapsed: Int? get() = null
    override val injuryTimeElapsed: Int? get() = null
}
