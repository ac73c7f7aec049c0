/*
 * Maps format strings of inbox messages to enum constants. parse matches case-sensitively and
 * falls back to FULLSCREEN for any unrecognised string.
 */
package com.welvelin.pushwize.client.android

/**
 * Enumeration of different formats to display an inbox message.
 *
 */
enum class PushwizeInboxItemFormat(private val value: String) {

    FULLSCREEN("fullscreen"),

    BANNER("banner");

    companion object {
        @JvmStatic
        fun parse(value: String): PushwizeInboxItemFormat {
            for (format in values()) {
                if (format.value == value) {
                    return format
                }
            }
            return FULLSCREEN
        }
    }
}
