package de.valvator.android.data.database

import androidx.room.TypeConverter
import org.threeten.bp.Instant

/**
 * Stores an Instant as its epoch milliseconds.
 */
object InstantConverter {

    @TypeConverter
    fun fromInstant(instant: Instant): Long = instant.toEpochMilli()

    @TypeConverter
    fun toInstant(epochMilli: Long): Instant = Instant.ofEpochMilli(epochMilli)
}
