/*
 * Builds the fullscreen news list for the screen and publishes it through a single UI state flow.
 * The news stream and two ad-slot positions read from custom fields are combined, and ad cards are
 * inserted into each page of the news. Loading emissions are dropped, so nothing is published
 * until both the news and the custom fields have resolved. Callers start or restart the work
 * through refresh, which writes the result, or an error state, into the shared state.
 */
package de.valvator.android.screens.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.common.LoadingState
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.CustomField
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.news.NewsItem
import de.valvator.android.data.repositories.CustomFieldsRepository
import de.valvator.android.data.repositories.NewsFullscreenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.ceil

class NewsFullscreenViewModel : ViewModel() {

    companion object {
        private const val MAX_POSITION = 8
    }

    /**
     * Starts as a default NewsUiState and is written only by refresh and buildNews.
     */
    private val mutableState: MutableStateFlow<NewsUiState> = MutableStateFlow(NewsUiState())
    val state: StateFlow<NewsUiState> = mutableState.asStateFlow()

    /**
     * A success with null data becomes an empty list, and an error is logged and also becomes an
     * empty list, so both ad positions fall back to their defaults and the news is not failed.
     */
    private val customFields: Flow<List<CustomField>> =
        CustomFieldsRepository.getCustomFields().mapNotNull { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> resource.data ?: emptyList()
                ResourceStatus.LOADING -> null // When we are in loading state, we just return
                ResourceStatus.ERROR -> {
                    Timber.e("+++ Could not fetch CustomFields for Bwin.")
                    emptyList()
                }
            }
        }

    /**
     * Returns a new mapped flow on each call.
     */
    private fun getNewsStream(): Flow<List<NewsItem>> =
        NewsFullscreenRepository.getNewsStream().mapNotNull { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> null // When we are in loading state, we just return
                // An error fails the stream, so the catch in buildNews reports the ERROR state.
                ResourceStatus.ERROR -> throw IllegalStateException("Could not fetch news")
                ResourceStatus.SUCCESS -> resource.data ?: emptyList()
            }
        }

    /**
     * Reads "ad_card_position" as a 1-based slot and turns it into a 0-based index. For example,
     * "4" gives 3. Only "1" to "10" are accepted; a missing, empty, non-numeric or out-of-range
     * value gives 3.
     */
    private fun getAdPosition1(): Flow<Int> {
        return customFields.map {
            val position = it.find { customField -> customField.key == "ad_card_position" }?.value
            val finalAdPosition: Int = if (position.isNullOrEmpty()) {
                3
            } else {
                try {
                    val positionAsInt = Integer.parseInt(position) - 1
                    if (positionAsInt in 0..9) {
                        positionAsInt
                    } else {
                        3
                    }
                } catch (ex: NumberFormatException) {
                    // We could not parse the position to an integer. Using the default...
                    3
                }
            }
            finalAdPosition
        }
    }

    /**
     * Works the same way for "ad_card_position_2" but falls back to 5. For example, "11" gives 10,
     * which is out of range, so the result is 5.
     */
    private fun getAdPosition2(): Flow<Int> {
        return customFields.map {
            val position = it.find { customField ->
                customField.key == "ad_card_position_2"
            }?.value
            val finalAdPosition: Int = if (position.isNullOrEmpty()) {
                5
            } else {
                try {
                    val positionAsInt = Integer.parseInt(position) - 1
                    if (positionAsInt in 0..9) {
                        positionAsInt
                    } else {
                        5
                    }
                } catch (ex: NumberFormatException) {
                    // We could not parse the position to an integer. Using the default...
                    5
                }
            }
            finalAdPosition
        }
    }

    private suspend fun buildNews() {
        // Nothing is built until all three flows have emitted once; after that, any new emission
        // rebuilds the list.
        combine(getNewsStream(), getAdPosition1(), getAdPosition2()) { news, adPosition1, adPosition2 ->
                val newNews = arrayListOf<NewsItem>().apply {
                    // The list is rebuilt from a copy of the news each time, so ad cards from an
                    // earlier emission never pile up.
                    addAll(news)
                }
                // Each page is nine news items; e.g. 20 items give ceil(20 / 9.0) = 3 pages,
                // starting at indices 0, 11 and 22 once the two ad cards of each earlier page count.
                val numberOfPages = ceil(newNews.size / 9.0f).toInt()
                for (i in 0 until numberOfPages) {
                    // The stride of 11 covers nine news items plus the two ad cards added to each
                    // earlier page.
                    val pageStart = i * 11
                    // A slot past the end of a short stream (e.g. three items) gets no ad card.
                    if (pageStart + adPosition1 <= newNews.size) newNews.add(
                        pageStart + adPosition1,
                        NewsFullScreenAdCard(adPlacement = AdPlacement.NEWS_FIRST_FULLSCREEN_BANNER)
                    )

                    // Equal positions are moved apart. For example, two 3s put the second card at
                    // 4, and two 8s put it at 7.
                    val secondAdPosition = if (adPosition1 == adPosition2) {
                        if (adPosition1 == MAX_POSITION) {
                            adPosition2 - 1
                        } else {
                            adPosition2 + 1
                        }
                    } else {
                        adPosition2
                    }
                    // This index counts the first card already inserted. For example, with
                    // positions 3 and 5 on the first page, four news items come before the second
                    // card.
                    if (pageStart + secondAdPosition <= newNews.size) newNews.add(
                        pageStart + secondAdPosition,
                        NewsFullScreenAdCard(adPlacement = AdPlacement.NEWS_SECOND_FULLSCREEN_BANNER)
                    )                }

                // Replaces the published news and clears the refresh indicator.
                mutableState.update { old ->
                    old.copy(
                        isRefreshing = false,
                        isLoading = LoadingState.SUCCESS,
                        news = newNews
                    )
                }
            }
            .catch {
                // This catches any failure from the three flows or from the list building,
                // including a news error. The news already in state is kept, and the flow then
                // ends, so no further updates arrive until the next refresh.
                Timber.e("+++ Error while loading news: ${it.message}")
                mutableState.update { old ->
                    old.copy(
                        isRefreshing = false,
                        isLoading = LoadingState.ERROR
                    )
                }
            }
            .collect()
    }

    /**
     * Each call starts a new collection on the Default dispatcher and returns its Job. The refresh
     * indicator is raised only when requested, and it is cleared when the success or error state
     * is written.
     */
    fun refresh(showProgressIndicator: Boolean): Job = viewModelScope.launch(Dispatchers.Default) {
        if (showProgressIndicator) {
            mutableState.update { old ->
                old.copy(isRefreshing = true)
            }
        }

        buildNews()
    }
}
