package com.welvelin.pushwize.client.android

import java.io.Serializable
import java.net.URL
import java.util.Date

/**
 * The data class that represents a Pushwize message within the Inbox.
 *
 */
data class PushwizeInboxItem(

    /**
     * @return the underlying requestId. This value uniquely identifies the message.
     */
    var requestId: Long = 0,

    /**
     * @return timestamp when the original message was submit by the publisher.
     */
    var timestamp: Date? = null,

    /**
     * @return timestamp when an inbox message will expire.
     */
    var expiry: Date? = null,

    /**
     * @return title of the message.
     */
    var title: String? = null,

    /**
     * @return text (body) of the message.
     */
    var text: String? = null,

    /**
     * @return URL to the icon image to show together with the message.
     */
    var iconUrl: URL? = null,

    /**
     * @return URL to the ZIP file with additional HTML content.
     */
    var zipUrl: URL? = null,

    var extractedUrl: URL? = null,

    /**
     * @return possible value of format (see PushwizeInboxItemFormat).
     */
    var format: PushwizeInboxItemFormat? = null,

    /**
     * @return wether or not the message should be displayed as a popup.
     */
    var isPopup: Boolean = false,

    /**
     * @return wether or not the mesasge should remain in the inbox when deleted. This value can be
     * used to mark the inbox item as Deleted (Keep == true) or Canceled (Keep == false).
     */
    var isRetain: Boolean = false,

    /**
     * @return should this inbox item be kept forever or expire when the expiration date has passed.
     */
    var isKeepForever: Boolean = false,

    /**
     * @return if this inbox item has been opened or not
     */
    var isRead: Boolean = false,

    /**
     * @return possible value of priority (see PushwizeInboxItemPriority)
     */
    var priority: PushwizeInboxItemPriority? = null,

    /**
     * @return map with all additional properties that have been send with this message.
     */
    var extra: Map<String, Serializable>? = null

) : Serializable {

    /**
     * Identity rests on requestId alone, so items that differ in any other field are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PushwizeInboxItem) {
            return false
        }
        return requestId == other.requestId
    }

    /**
     * Uses only requestId, to stay consistent with equals for sets and maps.
     */
    override fun hashCode(): Int {
        return 17 * 31 + requestId.hashCode()
    }

    /**
     * @return true if this item has HTML content
     */
    fun hasHtmlContent(): Boolean {
        // Only zipUrl decides this; extractedUrl is not checked.
        return zipUrl != null
    }

    companion object {
        /**
         * Changing this makes items serialized before the change fail to deserialize.
         */
        private const val serialVersionUID = 1251979338868423680L
    }
}
