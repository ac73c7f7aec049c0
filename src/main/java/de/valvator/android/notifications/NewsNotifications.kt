/*
 * Posts a news notification that, when tapped, opens the news details screen for the given news
 * ID. createNewsIntent builds the deep link, and showNewsNotification puts it on a notification
 * that uses the channel, title and body from the pushed data.
 */
package de.valvator.android.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.notifications.Notification
import de.valvator.android.screens.news.NewsDetailsFragmentDirections
import de.valvator.android.tracking.model.Source
import kotlin.random.Random

internal object NewsNotifications {

    /**
     * The arguments come from the Safe Args direction, so their names and types match what the
     * news details destination declares. No ad placement is set, and the visit is tagged as coming
     * from a push.
     */
    private fun createNewsIntent(context: Context, newsId: Int): PendingIntent {
        val args = NewsDetailsFragmentDirections.toNewsDetails(
            newsId = newsId, adPlacement = AdPlacement.NONE, source = Source.PUSH
        ).arguments

        return NavDeepLinkBuilder(context)
            .setGraph(R.navigation.graph_nav)
            .setComponentName(MainActivity::class.java)
            .setDestination(R.id.newsDetailsFragment)
            .setArguments(args)
            .createPendingIntent()
    }

    fun showNewsNotification(
        context: Context,
        newsId: Int,
        notificationData: Notification
    ) {
        // Unlike the match-day notification, no BigTextStyle is set, so a long body is cut off to
        // one line.
        val notification = android.app.Notification.Builder(context, notificationData.channelId)
            .setSmallIcon(R.drawable.ic_system_notification)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.body)
            .setContentIntent(createNewsIntent(context, newsId))
            .setAutoCancel(true)
            .build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The random ID keeps several news notifications visible side by side.
        manager.notify(Random.nextInt(), notification)
    }

}
