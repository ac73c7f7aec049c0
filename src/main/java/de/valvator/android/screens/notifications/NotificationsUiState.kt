/*
 * Holds the notifications screen state as immutable flags: three mark pending updates for push
 * topics, push tags and audio, and the rest record which notification options are on.
 */
package de.valvator.android.screens.notifications

data class NotificationsUiState(
    val isUpdatingPushTopics: Boolean = false,
    val isUpdatingPushTags: Boolean = false,
    val isUpdatingAudio: Boolean = false,
    val isTestEnabled: Boolean = false,
    val isNewsEnabled: Boolean = false,
    val isDailyAlarmEnabled: Boolean = false,
    val isMatchDayEnabled: Boolean = false,
    val isMatchDayAllEnabled: Boolean = false,
    val isMatchDayTimetableAndGoalsEnabled: Boolean = false,
    val isDelayedEnabled: Boolean = false,
    val isAccessibleEnabled: Boolean = false,
)
