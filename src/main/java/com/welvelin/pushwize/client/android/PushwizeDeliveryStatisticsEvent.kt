package com.welvelin.pushwize.client.android

/**
 * What happened to a delivered push message. The ordinal travels in intents, so the order stays.
 */
enum class PushwizeDeliveryStatisticsEvent {
    RECEIVED, OPENED, DISMISSED, ACTION_1, ACTION_2, ACTION_OTHER
}
