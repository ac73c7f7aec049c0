/*
 * Immutable state of the news list: a refresh flag, a loading state and the items, which default
 * to idle with an empty list.
 */
package de.valvator.android.screens.news

import de.valvator.android.common.LoadingState
import de.valvator.android.data.model.news.NewsItem

data class NewsUiState(
    val isRefreshing: Boolean = false,
    val isLoading: LoadingState = LoadingState.IDLE,
    val news: List<NewsItem> = listOf()
)
