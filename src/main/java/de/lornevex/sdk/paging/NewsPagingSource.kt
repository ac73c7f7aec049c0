/*
 * Loads news in numbered pages starting at 1, moving forward only until the API returns an empty
 * page. A failed request becomes an error result, and refresh restarts near the page the user was
 * viewing.
 */
package de.lornevex.sdk.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import de.lornevex.sdk.model.news.News
import de.lornevex.sdk.retrofit.LornevexApi
import de.lornevex.sdk.retrofit.LornevexService

class NewsPagingSource : PagingSource<Int, News>() {

    private var api: LornevexApi = LornevexService.create()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, News> {
        return try {
            val position = params.key ?: 1
            val response = api.getNewsPage(position)
            // The next key is the page plus one, e.g. 3 after 2, or null after an empty page; a null
            // prevKey disables backward loading.
            return LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = if (response.isEmpty()) null else position.inc()
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, News>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Since load never sets prevKey, this takes nextKey minus one, e.g. 2 for a page with
            // nextKey 3. An empty last page yields null, so refresh starts at 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }
}
