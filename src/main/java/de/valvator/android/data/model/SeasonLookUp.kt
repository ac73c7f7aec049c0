/*
 * Room entity that maps a string key to a season's id, name and tournament id.
 */
package de.valvator.android.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SeasonLookUp(
    @PrimaryKey
    val id: String,
    val seasonId: Int,
    val seasonName: String,
    val tournamentId: Int
)
