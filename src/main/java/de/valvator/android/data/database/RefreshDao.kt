package de.valvator.android.data.database

import androidx.room.Dao

/**
 * Empties the cached tables, so that each repository fetches its data from the backend again.
 */
@Dao
interface RefreshDao {
    suspend fun refresh()
}
