/*
 * Loads one keyed stream in numbered pages from 1 forward until an empty page, and turns request
 * errors into error results.
 */
package de.lornevex.sdk.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import de.lornevex.sdk.model.stream.Stream
import de.lornevex.sdk.retrofit.LornevexApi
import de.lornevex.sdk.retrofit.LornevexService

class StreamPagingSource(private val streamKey: String) : PagingSource<Int, Stream>() {

    private var api: LornevexApi = LornevexService.create()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Stream> {
        return try {
            val position = params.key ?: 1
            // The stream key stays fixed for this source, and only the page number changes between
            // loads.
            val response = api.getStream(streamKey, requestPage = position)
            // nextKey is the following page, or null after an empty page, which ends paging; prevKey
            // stays null.
            return LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = if (response.isEmpty()) null else position.inc()
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With prevKey always null, the refresh key is the anchor page's nextKey minus one, e.g. page
     * 4 from nextKey 5, or null for an empty page.
     */
    override fun getRefreshKey(state: PagingState<Int, Stream>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
}
