/*
 * Maps priority strings to enum constants. parse matches case-sensitively and returns DEFAULT when
 * no constant's value equals the input.
 */
package com.welvelin.pushwize.client.android

enum class PushwizeInboxItemPriority(private val value: String) {
    LOW("low"),
    DEFAULT("default"),
    HIGH("high");

    companion object {
        @JvmStatic
        fun parse(value: String): PushwizeInboxItemPriority {
            for (priority in values()) {
                if (priority.value == value) {
                    return priority
                }
            }
            return DEFAULT
        }
    }
}
