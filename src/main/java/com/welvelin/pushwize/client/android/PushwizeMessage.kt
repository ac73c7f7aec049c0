package com.welvelin.pushwize.client.android

import android.net.Uri

/**
 * A received push message: the Pushwize fields of its payload and every other entry as extra data.
 */
data class PushwizeMessage(
    val title: String?,
    val subtitle: String?,
    val text: String?,
    val imageUrl: String?,
    val requestId: Long?,
    val originalPriority: Int,
    val priority: Int,
    val sentTime: Long,
    val ttl: Int,
    val isEncrypted: Boolean,
    val extraData: Map<String, String>
) {
    /**
     * A URI unique to the message, so intents built for different messages never match.
     */
    fun toDataUri(): Uri = Uri.Builder().scheme("pushwize").authority("message")
        .appendPath(requestId?.toString() ?: hashCode().toString()).build()
}
