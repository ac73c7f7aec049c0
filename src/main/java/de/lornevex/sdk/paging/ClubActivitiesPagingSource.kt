/*
 * Loads pages of activities for a set of club filters, keyed by a string cursor that is null on
 * the first load. Each load turns the filters into API tags and fetches one page after the given
 * key. It then uses the last activity's id as the next cursor. Failures become error results
 * rather than thrown exceptions.
 */
package de.lornevex.sdk.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.ClubActivityFilter
import de.lornevex.sdk.retrofit.LornevexApi
import de.lornevex.sdk.retrofit.LornevexService

class ClubActivitiesPagingSource(private val filters: List<ClubActivityFilter?>): PagingSource<String, Activity>() {

    private var api: LornevexApi = LornevexService.create()

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Activity> {
        return try {
            val key = params.key
            // Null filters are dropped, so an all-null list sends no tags.
            val filtersTags = filters.mapNotNull { it?.apiTag }
            val response = api.getActivities(filtersTags, key)
            // The next key is the last activity's id; an empty page has no next key, which
            // ends paging.
            return LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = response.lastOrNull()?.id?.toString()
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Activity>): String? = null
}
