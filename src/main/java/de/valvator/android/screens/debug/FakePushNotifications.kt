/*
 * Each function builds a new Notification with fixed test texts. Only the channel id, the topic
 * and, for news, the id differ.
 */
package de.valvator.android.screens.debug

import de.valvator.android.data.model.notifications.Notification
import de.valvator.android.data.model.notifications.PushTopic

/**
 * Push payloads for the debug screen's test buttons, one for the news channel and one for each
 * match-day channel.
 */
object FakePushNotifications {

    /**
     * newsId fills the first constructor argument; the next three stay null.
     */
    fun newsNotification(newsId: Int) = Notification(
        newsId, null, null, null, PushTopic.NEWS,
        "bvb_notification_channel_news_v3", "TITLE Testnotification", "MESSAGE Testnotification"
    )

    fun firstMatchDayNotification() = matchDay("bvb2_notification_channel_matchday_start_v3", "Matchday start")

    fun secondMatchDayNotification() = matchDay("bvb2_notification_channel_line_up_v3", "Line-up")

    fun thirdMatchDayNotification() = matchDay("bvb2_notification_channel_kick_off_v3", "Kick-off")

    fun fourthMatchDayNotification() = matchDay("bvb2_notification_channel_goal_for_bvb_v3", "Goal")

    fun fifthMatchDayNotification() = matchDay("bvb2_notification_channel_matchday_default_v3", "Matchday")

    /**
     * Match-day payloads carry no id and use the MATCH_DAY_STREAM topic; for example, "Goal" gives
     * the title "TITLE Goal" and the message "MESSAGE Goal Testnotification".
     */
    private fun matchDay(channelId: String, title: String) = Notification(
        null, null, null, null, PushTopic.MATCH_DAY_STREAM, channelId, "TITLE $title", "MESSAGE $title Testnotification"
    )
}
