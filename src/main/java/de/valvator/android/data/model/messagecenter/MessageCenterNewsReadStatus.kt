/*
 * Lists the three read states a message center news entry can have.
 */
package de.valvator.android.data.model.messagecenter

enum class MessageCenterNewsReadStatus {
    NEW,
    UNREAD,
    READ
}
