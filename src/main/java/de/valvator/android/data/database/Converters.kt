package de.valvator.android.data.database

import androidx.room.TypeConverter
import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus

/**
 * Lets Room store MessageCenterNewsReadStatus as its constant name and read it back with
 * enumValueOf, which throws IllegalArgumentException for an unknown stored name.
 */
class Converters {

    @TypeConverter
    fun toReadStatus(string: String): MessageCenterNewsReadStatus {
        return enumValueOf(string)
    }

    @TypeConverter
    fun fromReadStatus(messageCenterNewsReadStatus: MessageCenterNewsReadStatus): String {
        return messageCenterNewsReadStatus.name
    }
}
