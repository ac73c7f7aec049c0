/*
 * Sends a tapped push notification to a screen through the NavController given at construction.
 * handleNotification branches on the push topic. A news push that carries an id navigates to the
 * news details screen. A match-day push, or a news push with no data or id, only sets
 * SharedPrefsApp.shouldForceHomePage and does not navigate.
 */
package de.valvator.android.common

import androidx.navigation.NavController
import de.valvator.android.SharedPrefsApp
import de.valvator.android.network.notifications.model.NotificationData
import de.valvator.android.network.notifications.model.NotificationUPart
import de.valvator.android.network.notifications.model.PushTopic
import de.valvator.android.screens.news.NewsDetailsFragmentDirections

class DeepLinkUtil(
    private val navController: NavController,
) {

    private fun markHandled() {
        SharedPrefsApp.shouldForceHomePage = true
    }

    private fun navigateToNews(data: NotificationData?) {
        val newsId = data?.newsId
        // Falls back to the flag when either the data object or its newsId is null.
        if (newsId == null) {
            markHandled()
        } else {
            val action = NewsDetailsFragmentDirections.toNewsDetails(newsId)
            navController.navigate(action)
        }
    }

    /**
     * A news push opens its article; a match-day push only forces the home page. The push's "tag"
     * is its topic.
     */
    fun handleNotification(notificationUPart: NotificationUPart) {
        // Because of the return, this when is an expression and must cover every PushTopic with no
        // else branch, so a new topic will not compile until it gets a branch here.
        return when (notificationUPart.topic) {
            PushTopic.NEWS -> navigateToNews(notificationUPart.data)
            PushTopic.MATCH_DAY_STREAM -> markHandled()
        }
    }
}
