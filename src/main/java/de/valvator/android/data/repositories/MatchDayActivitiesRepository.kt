/*
 * Builds a paged flow of match-day activities for one match, creating a new paging source whenever
 * the Pager asks for one and keeping the latest in a shared field.
 */
package de.valvator.android.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import kotlinx.coroutines.flow.Flow

object MatchDayActivitiesRepository {

    /**
     * Overwritten by each factory call, so it holds only the most recently created source,
     * whichever match that was for.
     */
    private var pagingSource: MatchDayActivitiesPagingSource? = null

    fun getPagedMatchDayActivities(matchId: Int): Flow<PagingData<MatchDayActivity>> {
        return Pager(
                PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 9,
                        initialLoadSize = 10
                ),
                initialKey = null,
                pagingSourceFactory = {
                    pagingSource = MatchDayActivitiesPagingSource(matchId)
                    pagingSource!!
                },
        ).flow
    }
}
