/*
 * Holds one pending delivery event for a request, with its epoch-second timestamp and optional
 * string details that are added after a failed upload; toJson turns it into one element of the
 * upload body.
 */
package com.welvelin.pushwize.client.android

import org.json.JSONObject
import java.io.Serializable

/**
 * details is a primary-constructor property, so equals and hashCode include it, and adding a
 * detail changes equality.
 */
data class PushwizeDeliveryStatisticsStatus(val requestId: Long, val event: PushwizeDeliveryStatisticsEvent, val timestamp: Long, private val details: MutableMap<String, String> = HashMap()) : Serializable {

    /**
     * Returns true only when the key was absent and the value was stored; an existing value is
     * never overwritten.
     */
    fun addExtraDetailIfNotExist(key: String, value: String): Boolean {
        if (!hasExtraDetail(key)) {
            this.details[key] = value
            return true
        }
        return false
    }

    fun hasExtraDetail(key: String): Boolean {
        return details.containsKey(key)
    }

    fun hasExtraDetails(): Boolean {
        return !details.isEmpty()
    }

    fun toJson(): JSONObject {
        val result = JSONObject()
        result.put("request", requestId)
        result.put("event", event.toString())
        result.put("timestamp", timestamp)
        // When there are no details, the "details" key is left out entirely rather than sent as an
        // empty object.
        if (!details.isEmpty()) {
            val json = JSONObject()
            for (entry in details.entries) {
                json.put(entry.key, entry.value)
            }
            result.put("details", json)
        }
        return result
    }

    override fun toString(): String {
        return "PushwizeStatisticsDeliveryStatus{requestId=$requestId, event=$event, timestamp=$timestamp, details=$details}"
    }
}
