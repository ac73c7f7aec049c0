package de.valvator.android.data.model.notifications

/**
 * A received push as NotificationConverter reads it: the ids of its "u" part, its topic and the
 * texts of the message's notification part.
 */
data class Notification(
    val newsId: Int?,
    val matchId: Int?,
    val seasonId: Int?,
    val tournamentId: Int?,
    val topic: PushTopic,
    val channelId: String,
    val title: String,
    val body: String,
)
