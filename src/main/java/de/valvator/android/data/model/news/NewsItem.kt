package de.valvator.android.data.model.news

/** An entry of a news list: an article or a social or video post. */
interface NewsItem {
    val id: String
    val title: String?
}
