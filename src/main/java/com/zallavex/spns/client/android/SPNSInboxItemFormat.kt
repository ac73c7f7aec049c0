/*
 * Maps a format string to a display format.
 */
package com.zallavex.spns.client.android

enum class SPNSInboxItemFormat(private val value: String) {
    FULLSCREEN("fullscreen"),
    BANNER("banner");

    companion object {
        @JvmStatic
        fun parse(value: String): SPNSInboxItemFormat = fromValue(value)

        /**
         * Matching is exact and case-sensitive, so "BANNER" or any unknown string yields
         * FULLSCREEN.
         */
        fun fromValue(value: String): SPNSInboxItemFormat = values().firstOrNull { it.value == value } ?: FULLSCREEN
    }
}
