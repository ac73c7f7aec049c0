package de.valvator.android.screens.debug

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.model.notifications.PushTag
import de.valvator.android.data.repositories.LornevexNotificationsRepository
import de.valvator.android.data.repositories.PushwizeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * State of the push debug screen: package name, notification settings, Firebase token, the
 * Pushwize tags and the Lornevex topics this device holds.
 */
class DebugPushNotificationsViewModel : ViewModel() {

    /** The app's package name. */
    var textOne: String? = null
        private set

    /** Whether notifications are allowed, and each channel's importance. */
    val textTen = MutableLiveData<String>()

    /** The Firebase token the push registrations use. */
    val textThirteen = MutableLiveData(SharedPrefsPush.firebaseToken)

    val tags = MutableLiveData<Set<String>>()

    val topics = MutableLiveData<Set<String>>()

    fun updatePackageName(packageName: String) {
        textOne = packageName
    }

    fun updatePushTags() {
        // The stored flags mirror the tags Pushwize confirmed last.
        tags.value = mapOf(
            PushTag.TEST to SharedPrefsPush.isTestEnabled,
            PushTag.GERMAN to SharedPrefsPush.isGermanPushwizeEnabled,
            PushTag.ENGLISH to SharedPrefsPush.isEnglishPushwizeEnabled,
            PushTag.MATCH_DAY_TIMETABLE_AND_GOALS to SharedPrefsPush.isMatchDayTimetableAndGoalsEnabled,
            PushTag.MATCH_DAY_ALL to SharedPrefsPush.isMatchDayAllEnabled,
            PushTag.DELAYED to SharedPrefsPush.isDelayedEnabled,
            PushTag.ACCESSIBLE to SharedPrefsPush.isAccessibleEnabled,
        ).filterValues { it }.keys.map { it.name }.toSet()
        topics.value = LornevexNotificationsRepository.getPushTopics().map { it.name }.toSet()
        textThirteen.value = SharedPrefsPush.firebaseToken
    }

    fun updateNotificationInfo(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        textTen.value = (listOf("enabled: ${manager.areNotificationsEnabled()}") +
            manager.notificationChannels.map { "${it.id}: ${it.importance}" }).joinToString("\n")
    }

    /** Removes every Pushwize tag of this device. */
    fun resetPushTags(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        PushwizeRepository.setPushTags(
            context,
            isGermanPushwizeEnabled = false,
            isEnglishPushwizeEnabled = false,
            isAccessibleEnabled = false,
            isDelayedEnabled = false,
            isTestEnabled = false,
            isMatchDayAllEnabled = false,
            isMatchDayTimetableAndGoalsEnabled = false
        ).collect()
    }
}
