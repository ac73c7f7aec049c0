/*
 * Room entity storing the read state of one news entry, keyed by its id, so the table holds at
 * most one row per id.
 */
package de.valvator.android.data.model.messagecenter

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MessageCenterNewsReadStatusInfo(
    @PrimaryKey val id: String,
    val readStatus: MessageCenterNewsReadStatus
) {
    /**
     * Equal only when both the id and the read state agree; hashCode folds the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageCenterNewsReadStatusInfo) return false

        if (id != other.id) return false
        if (readStatus != other.readStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + readStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageCenterNewsReadStatusInfo(id=$id, readStatus=$readStatus)"
    }
}
