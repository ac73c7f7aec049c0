/*
 * Describes one inbox message, with its timing, texts, URLs, display format, flags, priority and
 * extra data. Identity depends on requestId alone.
 */
package com.zallavex.spns.client.android

import java.io.Serializable
import java.net.URL
import java.util.Date

class SPNSInboxItem : Serializable {
    val requestId: Long = 0
    val timestamp: Date? = null
    val expiry: Date? = null
    val title: String? = null
    val text: String? = null
    val iconUrl: URL? = null
    val zipUrl: URL? = null
    val extractedUrl: URL? = null
    val format: SPNSInboxItemFormat? = null
    val isPopup: Boolean = false
    val isRetain: Boolean = false
    val isKeepForever: Boolean = false
    val isRead: Boolean = false
    val priority: SPNSInboxItemPriority? = null
    val extra: Map<*, *>? = null
    /**
     * Only requestId is compared, so two items with the same id but different titles or read flags
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is SPNSInboxItem) false else requestId == other.requestId
    }

    /**
     * The hash depends only on requestId, which matches equals. For example, requestId 0 gives 17
     * * 31 + 0 = 527.
     */
    override fun hashCode(): Int {
        return 17 * 31 + requestId.hashCode()
    }

    override fun toString(): String {
        return "SPNSInboxItem(requestId=" + requestId + ", timestamp=" + timestamp + ", expiry=" + expiry + ", title=" + title + ", text=" + text + ", iconUrl=" + iconUrl + ", zipUrl=" + zipUrl + ", extractedUrl=" + extractedUrl + ", format=" + format + ", isPopup=" + isPopup + ", isRetain=" + isRetain + ", isKeepForever=" + isKeepForever + ", isRead=" + isRead + ", priority=" + priority + ", extra=" + extra + ")"
    }
}
