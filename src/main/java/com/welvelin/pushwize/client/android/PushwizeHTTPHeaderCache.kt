package com.welvelin.pushwize.client.android

import java.io.Serializable
import java.util.Date

/**
 * The response headers of a cached call and when it was made.
 */
data class PushwizeHTTPHeaderCache(
    var url: String? = null,
    var headerFields: Map<String, List<String>>? = null,
    var lastRequestTime: Date? = null
) : Serializable
