package de.valvator.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import de.valvator.android.data.model.CustomField
import de.valvator.android.data.model.ScheduleItem
import de.valvator.android.data.model.SeasonLookUp

/**
 * The app's cache of backend data: custom fields, the schedule and the seasons of each tournament.
 */
@Database(
    entities = [CustomField::class, ScheduleItem::class, SeasonLookUp::class],
    version = 1
)
abstract class BvbDatabase : RoomDatabase() {

    abstract fun customFieldDao(): CustomFieldDao

    abstract fun scheduleItemDao(): ScheduleItemDao

    abstract fun seasonLookUpDao(): SeasonLookUpDao

    abstract fun refreshDao(): RefreshDao
}
