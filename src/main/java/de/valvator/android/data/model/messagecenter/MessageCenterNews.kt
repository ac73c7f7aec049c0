/*
 * Describes one message center news entry with its category, publication time, read state and
 * title. Equality and hashing cover all five fields, so the same news id with another read status
 * counts as a different value.
 */
package de.valvator.android.data.model.messagecenter

import org.joda.time.DateTime

class MessageCenterNews(
    val categoryId: Int,
    private val id: String,
    val publishedAt: DateTime,
    val readStatus: MessageCenterNewsReadStatus,
    val title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageCenterNews) return false

        if (id != other.id) return false
        if (readStatus != other.readStatus) return false
        if (categoryId != other.categoryId) return false
        if (title != other.title) return false
        if (publishedAt != other.publishedAt) return false

        return true
    }

    /**
     * Folds the fields in the same order that equals checks them, id first, multiplying by 31 at
     * each step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + readStatus.hashCode()
        result = 31 * result + categoryId
        result = 31 * result + title.hashCode()
        result = 31 * result + publishedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageCenterNews(id=$id, readStatus=$readStatus, categoryId=$categoryId, title=$title, publishedAt=$publishedAt)"
    }
}
