/*
 * Declares the Room database with a single entity at schema version 1, with Converters registered
 * for its enum values.
 */
package de.valvator.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatusInfo

@Database(
    entities = [MessageCenterNewsReadStatusInfo::class],
    version = 1
)
@TypeConverters(Converters::class)
abstract class MessageCenterDatabase : RoomDatabase()
