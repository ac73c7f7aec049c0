/*
 * Stores the season lookup rows and queries them by season name or by tournament, returning lists
 * because those columns are not unique.
 */
package de.valvator.android.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.valvator.android.data.model.SeasonLookUp

@Dao
interface SeasonLookUpDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SeasonLookUp>)

    @Query("DELETE FROM SeasonLookUp")
    suspend fun deleteAll()

    @Query("SELECT * FROM SeasonLookUp WHERE seasonName = ?")
    suspend fun getBySeasonName(seasonName: String): List<SeasonLookUp>

    /**
     * Season names are text, so DESC sorts them in reverse string order, and DISTINCT collapses
     * duplicate names into one entry.
     */
    @Query("SELECT distinct seasonName FROM SeasonLookUp ORDER BY seasonName DESC")
    fun getDistinctSeasonNames(): List<String>

    @Query("SELECT * FROM SeasonLookUp WHERE tournamentId = ?")
    suspend fun getByTournamentId(tournamentId: Int): List<SeasonLookUp>

    /**
     * Unlike the suspend queries, this and the neighbouring plain functions run on the caller's
     * thread, which Room refuses on the main thread unless the builder allows it.
     */
    @Query("SELECT * FROM SeasonLookUp")
    fun getAll(): List<SeasonLookUp>

    /**
     * MAX over no matching rows gives NULL, so a tournament with no stored seasons returns null.
     */
    @Query("SELECT MAX(seasonId) AS highestSeasonId FROM SeasonLookUp WHERE tournamentId = ?")
    fun getHighestSeasonId(tournamentId: Int): Int?
}
