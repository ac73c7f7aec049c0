/*
 * Maps a priority string to a priority level.
 */
package com.zallavex.spns.client.android

enum class SPNSInboxItemPriority(private val value: String) {
    LOW("low"),
    DEFAULT("default"),
    HIGH("high");

    companion object {
        @JvmStatic
        fun parse(value: String): SPNSInboxItemPriority = fromValue(value)

        /**
         * Matching is exact and case-sensitive, so "HIGH" or an unknown string yields DEFAULT.
         */
        fun fromValue(value: String): SPNSInboxItemPriority = values().firstOrNull { it.value == value } ?: DEFAULT
    }

}
