package de.valvator.android.common

import androidx.navigation.NavController
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.model.notifications.NotificationData
import de.valvator.android.data.model.notifications.NotificationUPart
import de.valvator.android.data.model.notifications.PushTag
import de.valvator.android.screens.news.NewsDetailsFragmentDirections

class DeepLinkUtil(
    private val navController: NavController,
) {

    private fun markHandled() {
        SharedPrefsApp.shouldForceHomePage = true
    }

    /**
     * A missing data object or news id falls back to forcing the home page instead of navigating.
     */
    private fun navigateToNews(data: NotificationData?) {
        val newsId = data?.newsId
        if (newsId == null) {
            markHandled()
        } else {
            val action = NewsDetailsFragmentDirections.toNewsDetails(newsId)
            navController.navigate(action)
        }
    }

    /**
     * Tags not listed here leave navigation and the home-page flag untouched.
     */
    fun handleNotification(notificationUPart: NotificationUPart) {
        val tag = notificationUPart.tag

        return when (tag) {
            PushTag.NEWS -> navigateToNews(notificationUPart.data)
            PushTag.QUASATIA,
            PushTag.AUDIENCE_STADIUM,
            PushTag.MATCH_DAY -> markHandled()
            else -> Unit
        }
    }
}
