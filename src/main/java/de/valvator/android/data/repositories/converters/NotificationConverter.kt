/*
 * Turns an incoming Firebase push into the app's Notification. The ids and topic come from the
 * JSON in the data entry "u", decoded with Gson; channel, title and body come from the
 * notification part and default to empty strings.
 */
package de.valvator.android.data.repositories.converters

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import de.valvator.android.data.model.notifications.Notification
import de.valvator.android.network.notifications.model.NotificationUPart

object NotificationConverter {

    fun convert(remoteMessage: RemoteMessage): Notification {
        // The message must carry a "u" entry holding JSON. Its data object may be absent, in which
        // case all four ids are null.
        val uPart = Gson().fromJson(remoteMessage.data["u"], NotificationUPart::class.java)
        val notificationData = uPart.data
        return Notification(
            notificationData?.newsId,
            notificationData?.matchId,
            notificationData?.seasonId,
            notificationData?.tournamentId,
            PushTopicConverter.toPushTopic(uPart.topic),
            remoteMessage.notification?.channelId.orEmpty(),
            remoteMessage.notification?.title.orEmpty(),
            remoteMessage.notification?.body.orEmpty(),
        )
    }
}
