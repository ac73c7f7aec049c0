/*
 * Writes and empties the cached schedule; a row whose matchId is already stored is replaced by the
 * newly inserted row.
 */
package de.valvator.android.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.valvator.android.data.model.ScheduleItem

@Dao
interface ScheduleItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<ScheduleItem>)

    @Query("DELETE FROM ScheduleItem")
    suspend fun deleteAll()
}
