/*
 * Receives Firebase Cloud Messaging pushes and routes them. onMessageReceived first sends a
 * Pushwize RECEIVED delivery event if the payload carries a PNS-Request-Id, and then offers the
 * message to the Quasatia SDK. Only when that SDK declines it does handleMessage2 convert the data
 * into a Notification and show it for the news and match-day-stream topics. showNewsNotification
 * falls back to a match-day notification when there is no newsId. onNewToken stores each refreshed
 * token in SharedPrefsPush.
 */
package de.valvator.android.receivers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welvelin.pushwize.client.android.Pushwize
import com.welvelin.pushwize.client.android.PushwizeDeliveryStatisticsEvent
import com.quasatia.sdk.QuasatiaSDKFactory

import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.model.notifications.Notification
import de.valvator.android.data.model.notifications.PushTopic
import de.valvator.android.data.repositories.LornevexNotificationsRepository
import de.valvator.android.data.repositories.converters.NotificationConverter
import de.valvator.android.notifications.MatchDayNotifications
import de.valvator.android.notifications.NewsNotifications

import timber.log.Timber

/**
 * Reports delivery statistics when a PNS-Request-Id is present, then handles the message itself
 * only when the Quasatia check returns false.
 */
class FcmReceiver: FirebaseMessagingService() {

    private fun showMatchDayNotification(notification: Notification) {
        MatchDayNotifications.showMatchDayNotification(this, notification, true)
    }

    /**
     * Drops pushes whose data map is empty before conversion. Topics other than MATCH_DAY_STREAM
     * and NEWS reach the empty else branch and are ignored without logging.
     */
    private fun handleMessage2(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isEmpty()) {
            Timber.d("Push: aborting push handling. notification.data is empty")
            return
        }

        val notification = NotificationConverter.convert(remoteMessage)

        Timber.d("Push: handleMessage() with: ${remoteMessage.data}")

        // A NullPointerException thrown in this block is not rethrown. Crashlytics gets the topic,
        // body and title in its log and records an IllegalArgumentException.
        try {
            when (notification.topic) {
                PushTopic.MATCH_DAY_STREAM, PushTopic.NEWS -> {
                    if (LornevexNotificationsRepository.isNewsEnabled()) {
                        showNewsNotification(notification)
                    } else {
                        Timber.w("NEWS pushes deactivated. Not showing notification: $notification")
                    }
                }
                else -> {

                }
            }
        } catch (error: NullPointerException) {
            FirebaseCrashlytics.getInstance().apply {
                log("Got a notification with an unknown or null PushTopic. The Push Topic was: ${notification.topic}")
                log("Content of the notification was: ${notification.body} / ${notification.title}")
                recordException(IllegalArgumentException("Unknown or null value for push Topic!"))
            }
        }

    }

    /**
     * Without a newsId the push is shown as a match-day notification with its last argument set to
     * true. With a newsId it goes to NewsNotifications together with that id.
     */
    private fun showNewsNotification(notification: Notification) {
        val newsId = notification.newsId ?: run {
            showMatchDayNotification(notification)
            return
        }
        NewsNotifications.showNewsNotification(this, newsId, notification)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("+++ FcmReceiver onMessageReceived()")
        // Delivery statistics are sent before the Quasatia check. A push is therefore reported as
        // received even if the SDK consumes it or handleMessage2 drops it later.
        if (remoteMessage.data.containsKey("PNS-Request-Id")) {
            val pnsId = remoteMessage.data["PNS-Request-Id"]!!
            val pnsIdLong = pnsId.toLong()
            Timber.d("+++ PNS-Request-Id: $pnsIdLong")
            try {
                // Any exception from Pushwize is recorded to Crashlytics and logged, and handling
                // still goes on to the Quasatia step.
                Pushwize.getInstance(this).sendDeliveryStatistics(pnsIdLong, PushwizeDeliveryStatisticsEvent.RECEIVED)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                        .recordException(Exception("Error while sending delivery statistics: ${e.message}"))
                Timber.e("+++ Error while sending delivery statistics: ${e.message}")
            }
        }

        try {
            // A true result means the Quasatia SDK consumed the message. Only a false result
            // passes the message to super and to handleMessage2. Exceptions raised here, including
            // those from handleMessage2, are wrapped with their message, recorded and logged.
            if (!QuasatiaSDKFactory.getInstance().handleMessage(this, remoteMessage)) {
                super.onMessageReceived(remoteMessage)
                Timber.i("Push: onMessageReceived(), sender: ${remoteMessage.from}, bundle: ${remoteMessage.data}")
                handleMessage2(remoteMessage)
            } else {
                Timber.d("+++ Quasatia SDK dealt with this message.")
            }
        } catch (e: Exception) {
            val message = "+++ Quasatia error checkAndShowPressage ${e.message}"
            FirebaseCrashlytics.getInstance()
                    .recordException(Exception(message))
            Timber.e(message)
        }
    }

    /**
     * Keeps the latest token in SharedPrefsPush, replacing the one stored before.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        SharedPrefsPush.firebaseToken = newToken
    }
}
