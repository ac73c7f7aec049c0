/*
 * Turns a push payload map into a PushwizeMessage. Named payload keys fill the message's fields,
 * the caller's delivery values (priorities, sent time, time to live) are copied as given, and
 * every remaining key becomes extra data. A request id that is present but not a number stops
 * parsing with a PushwizeException.
 */
package com.welvelin.pushwize.client.android

import android.content.Context

/**
 * Reads a push payload into a [PushwizeMessage].
 */
internal object PushwizeMessageParser {
    /**
     * These keys are read into named fields, so they and any key starting with "PNS-" are kept out
     * of extraData.
     */
    private val OWN_KEYS = setOf(
        PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_TITLE, PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_SUBTITLE,
        PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_TEXT, PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_IMAGE_URL,
        PushwizeConstants.PUSH_BUNDLE_FIELD_REQUEST_ID_NUMBER, PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_IS_ENCRYPTED,
        PushwizeConstants.PUSH_BUNDLE_FIELD_ALERT_TEXT
    )

    /**
     * isEncrypted defaults to the payload's flag. Kotlin's toBoolean is true only for "true" in
     * any case, so a missing flag means false.
     */
    @JvmStatic
    @Throws(PushwizeException::class)
    fun parseMessage(
        context: Context,
        data: Map<String, String>,
        originalPriority: Int,
        priority: Int,
        sentTime: Long,
        ttl: Int,
        isEncrypted: Boolean = data[PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_IS_ENCRYPTED].toBoolean()
    ): PushwizeMessage {
        val requestIdValue = data[PushwizeConstants.PUSH_BUNDLE_FIELD_REQUEST_ID_NUMBER]
        // A missing or empty value gives null and "42" gives 42, while "4x2" throws.
        val requestId = if (requestIdValue.isNullOrEmpty()) null else
            requestIdValue.toLongOrNull() ?: throw PushwizeException("Invalid request id: $requestIdValue")
        // text falls back to the alert text only when the message text key is absent.
        return PushwizeMessage(
            title = data[PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_TITLE],
            subtitle = data[PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_SUBTITLE],
            text = data[PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_TEXT] ?: data[PushwizeConstants.PUSH_BUNDLE_FIELD_ALERT_TEXT],
            imageUrl = data[PushwizeConstants.PUSH_BUNDLE_FIELD_MESSAGE_IMAGE_URL],
            requestId = requestId,
            originalPriority = originalPriority,
            priority = priority,
            sentTime = sentTime,
            ttl = ttl,
            isEncrypted = isEncrypted,
            extraData = data.filterKeys { it !in OWN_KEYS && !it.startsWith("PNS-") }
        )
    }
}
