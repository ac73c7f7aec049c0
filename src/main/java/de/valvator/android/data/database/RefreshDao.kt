package de.valvator.android.data.database

import androidx.room.Dao
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Empties the cached tables, so that each repository fetches its data from the backend again.
 */
@Dao
abstract class RefreshDao(private val database: RoomDatabase) {
    suspend fun refresh() = withContext(Dispatchers.IO) { database.clearAllTables() }
}
