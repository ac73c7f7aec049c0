package de.valvator.android.data.model.news

import org.threeten.bp.Instant

/** One block of an article's body. */
sealed class NewsComponent {
    data class Text(
        val headline: String?,
        val kicker: String?,
        val body: String?,
        val id: Int,
        val images: List<Image>,
        val publishedAt: Instant
    ) : NewsComponent()

    data class Web(val title: String?, val url: String) : NewsComponent()

    /** A gap: ends every article and stands in for a block the app does not know. */
    object Space : NewsComponent()
}
