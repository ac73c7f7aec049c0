/*
 * Reads, replaces and empties the cached custom fields. A list inserted with a key that is already
 * stored overwrites that row's value instead of failing.
 */
package de.valvator.android.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.valvator.android.data.model.CustomField

@Dao
interface CustomFieldDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<CustomField>)

    @Query("SELECT * FROM customField")
    suspend fun getAll(): List<CustomField>

    @Query("DELETE FROM customField")
    suspend fun deleteAll()
}
