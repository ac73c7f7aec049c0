/*
 * Loads pages of match-day activities for one match, keyed by the id of the last event on the
 * previous page. Each fetched item is wrapped as a list item, the first page gets an ad banner,
 * and all items are converted in parallel before being returned as a page.
 */
package de.valvator.android.data.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.model.matchday.ActivityListAdBanner
import de.valvator.android.data.model.matchday.ActivityListEvent
import de.valvator.android.data.model.matchday.ActivityListItem
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.repositories.converters.MatchDayActivityConverter
import de.lornevex.sdk.retrofit.LornevexApiFlow
import de.lornevex.sdk.retrofit.LornevexService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class MatchDayActivitiesPagingSource(private val matchId: Int) :
    PagingSource<String, MatchDayActivity>() {

    private var api: LornevexApiFlow = LornevexService.getFlowApi()

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MatchDayActivity> {
        try {
            val resp = api.getMatchdayActivities(matchId, params.loadSize, params.key, emptyList())
            // A failed response gives an error result so paging can retry.
            val list: MutableList<ActivityListItem> = when (resp) {
                is NetworkResponse.Success -> resp.body.map { ActivityListEvent(it) }.toMutableList()
                else -> return LoadResult.Error(Exception(resp.toString()))
            }
            // Insert banner into first page.
            if (params.key == null) {
                // With 5 events the banner lands at index 2, the third slot; with 1 event
                // coerceAtMost gives index 1, the end, so the insert never goes out of range.
                list.add(2.coerceAtMost(list.size), ActivityListAdBanner())
            }
            // The banner is skipped here, so the next key comes from the last real event; a page
            // with no events gives a null key, which ends appending.
            val event = list.findLast { it is ActivityListEvent } as ActivityListEvent?
            return coroutineScope {
                val activities = list.map {
                    async { MatchDayActivityConverter.convert(it) }
                }.awaitAll()
                LoadResult.Page(
                        data = activities,
                        prevKey = null,
                        nextKey = event?.activity?.id?.toString()
                )
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, MatchDayActivity>): String? {
        // No refresh key is given, so after invalidation loading restarts from the first page.
        return null
    }
}
