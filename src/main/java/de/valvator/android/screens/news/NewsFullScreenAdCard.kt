/*
 * List item that reserves a full-screen ad slot in the news feed. Its id and publishedAt are fresh
 * for each instance, so the adapter compares cards by adPlacement.
 */
package de.valvator.android.screens.news

import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.news.NewsItem
import org.threeten.bp.Instant
import java.util.UUID

data class NewsFullScreenAdCard(
    override val id: String = UUID.randomUUID().toString(),
    override val publishedAt: Instant = Instant.now(),
    override val title: String = "",
    val adPlacement: AdPlacement
) : NewsItem
