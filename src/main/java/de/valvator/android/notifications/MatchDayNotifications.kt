/*
 * Posts a match-day notification built from pushed Notification data, on whatever channel that
 * data names. BigTextStyle shows the whole body when the notification is expanded. The caller
 * decides where a tap leads: either a deep link into the match-day page of the home screen tagged
 * with source PUSH, or a fixed web address opened through ACTION_VIEW. Each post gets a random ID,
 * so it normally appears alongside earlier ones instead of replacing them.
 */
package de.valvator.android.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.data.model.notifications.Notification
import de.valvator.android.screens.home.HomePage
import de.valvator.android.tracking.model.Source
import kotlin.random.Random

internal object MatchDayNotifications {

    /**
     * NavDeepLinkBuilder starts MainActivity on home_fragment, and the arguments tell the screen
     * which page to show and where the visit came from.
     */
    private fun createDeepLinkIntent(context: Context) = NavDeepLinkBuilder(context)
        .setGraph(R.navigation.graph_nav)
        .setDestination(R.id.home_fragment)
        .setArguments(bundleOf("homePage" to HomePage.MATCH_DAY, "source" to Source.PUSH))
        .setComponentName(MainActivity::class.java)
        .createPendingIntent()

    /**
     * The request code and intent never change, so every call returns the same PendingIntent,
     * which asks the system to open the URI in a browser or in any app that handles it.
     */
    private fun createWebLinkIntent(context: Context): PendingIntent {
        val uri = Uri.parse("https://links.club.example/Matchday")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val immutableWebIntentFlags = PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(context, 0x157, intent, immutableWebIntentFlags)
    }

    fun showMatchDayNotification(
        context: Context,
        notificationData: Notification,
        useDirectDeepLink: Boolean
    ) {
        val contentIntent = if (useDirectDeepLink) createDeepLinkIntent(context)
        else createWebLinkIntent(context)

        val notification = android.app.Notification.Builder(context, notificationData.channelId)
            .setSmallIcon(R.drawable.ic_system_notification)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.body)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setStyle(android.app.Notification.BigTextStyle().bigText(notificationData.body))
            .build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A random ID rarely collides with an earlier one. A collision would replace that earlier
        // notification.
        manager.notify(Random.nextInt(), notification)
    }

}
