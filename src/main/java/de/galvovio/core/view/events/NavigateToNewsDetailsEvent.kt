package de.galvovio.core.view.events

import de.galvovio.core.network.model.news.NewsItemModel

/**
 * Triggers a navigation to news details page.
 */
class NavigateToNewsDetailsEvent(newsItem: NewsItemModel)
