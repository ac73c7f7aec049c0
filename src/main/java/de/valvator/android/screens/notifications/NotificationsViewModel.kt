/*
 * Holds the notification settings screen state in a StateFlow and sends setting changes to the
 * push-tag, topic and daily-alarm repositories. Each toggle launches an IO coroutine in
 * viewModelScope that calls a repository setter and collects the resulting resource flow. On every
 * emission it copies the UI state with a loading flag derived from the resource status, plus the
 * setting value read back from the repository. The constructor's init block loads every stored
 * setting once through updateUiState.
 */
package de.valvator.android.screens.notifications

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvelin.pushwize.client.android.Pushwize
import com.welvelin.pushwize.client.android.PushwizeTaskListener
import com.quasatia.sdk.QuasatiaSDKFactory
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.repositories.LornevexNotificationsRepository
import de.valvator.android.data.repositories.DailyAlarmRepository
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.data.repositories.PushwizeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationsViewModel() : ViewModel() {

    /**
     * Kept private so the screen observes only the read-only uiState, and every change goes
     * through updateUiState.
     */
    private val mutableUiState = MutableStateFlow(NotificationsUiState())
    val uiState = mutableUiState.asStateFlow()

    init {
        // Runs before any collector can subscribe, so observers see the stored repository values
        // instead of the NotificationsUiState defaults.
        updateUiState()
    }

    /**
     * A synchronous failure during registration or the commit call is handled by the catch block,
     * while an asynchronous failure arrives in onFailure; both paths report a wrapped Exception to
     * Crashlytics and log through Timber.
     */
    fun initPushwize(context: Context) {
        try {
            QuasatiaSDKFactory.getInstance().register(
                context,
                "YOUR_QUASATIA_APP_ID",
                null
            )

            Pushwize.getInstance(context).editRegistration().enablePush()
                .commit(object : PushwizeTaskListener() {
                    // The message is built once and reused for both Crashlytics and Timber, so the
                    // two reports match.
                    override fun onFailure(cause: Throwable) {
                        (
                            "Could not enable pushwize pushes: ${cause.message}"
                            ).let {
                                FirebaseCrashlytics.getInstance().recordException(Exception(it))
                                Timber.e(it)
                            }
                    }

                    override fun onSuccess() {
                        Timber.i("+++ Successfully enabled Pushwize pushes")
                    }
                })
        } catch (exception: Exception) {
            (
                "Failed to initialize Pushwize: ${exception.message}"
                ).let {
                    FirebaseCrashlytics.getInstance().recordException(Exception(it))
                    Timber.e(it)
                }
        }
    }

    /**
     * Calling collect() with no action drains the flow only for its side effects, so emissions are
     * ignored and the UI state stays unchanged.
     */
    fun registerTags(context: Context) =
        viewModelScope.launch(Dispatchers.IO) {
            PushwizeRepository.setPushTags(context).collect()
        }

    fun registerTopics() =
        viewModelScope.launch(Dispatchers.IO) {
            LornevexNotificationsRepository.setPushTopics().collect()
        }

    fun toggleTestNotifications(context: Context, isEnabled: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission sets isUpdatingPushTags to true only while the status is LOADING; a
            // LOADING then SUCCESS sequence yields true then false. The checkbox value is read
            // back from the repository instead of taken from isEnabled, so the UI follows what the
            // repository holds.
            PushwizeRepository.setPushTags(
                context,
                isTestEnabled = isEnabled
            ).collectLatest { resource ->
                updateUiState { copy(
                    isUpdatingPushTags = resource.status == ResourceStatus.LOADING,
                    isTestEnabled = PushwizeRepository.isTestEnabled()
                ) }
            }
        }

    fun toggleTVFriendlyNotifications(context: Context, isEnabled: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            PushwizeRepository.setPushTags(
                context,
                isDelayedEnabled = isEnabled
            ).collectLatest { resource ->
                updateUiState { copy(
                    isUpdatingPushTags = resource.status == ResourceStatus.LOADING,
                    isDelayedEnabled = PushwizeRepository.isDelayedEnabled()
                ) }
            }
        }

    fun toggleAccessibility(context: Context, isEnabled: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            // This toggle drives isUpdatingAudio rather than isUpdatingPushTags, so only that
            // progress flag reflects this call.
            PushwizeRepository.setPushTags(
                context,
                isAccessibleEnabled = isEnabled
            ).collectLatest { resource ->
                updateUiState { copy(
                    isUpdatingAudio = resource.status == ResourceStatus.LOADING,
                    isAccessibleEnabled = PushwizeRepository.isAccessibleEnabled()
                ) }
            }
        }

    fun toggleAllMatchDayNotifications(
        isEnabled: Boolean,
        context: Context
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // The inner launch is a child of the outer coroutine and inherits Dispatchers.IO.
            launch {
                // "All" and "timetable and goals" are mutually exclusive
                PushwizeRepository.setPushTags(
                    context,
                    isMatchDayAllEnabled = isEnabled,
                    isMatchDayTimetableAndGoalsEnabled = !isEnabled
                ).collectLatest { resource ->
                        updateUiState { copy(
                            isUpdatingPushTags = resource.status == ResourceStatus.LOADING,
                            isMatchDayAllEnabled = PushwizeRepository.isMatchDayAllEnabled(),
                            isMatchDayTimetableAndGoalsEnabled = PushwizeRepository.isMatchDayTimetableEnabled()
                        ) }
                    }
            }
        }

    fun togglePushwizeNotifications(
        context: Context,
        isEnabled: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Only the tag matching the current app language gets enabled
        val isGerman = LanguageRepository.isNotEnglish()
        // With isEnabled true and a non-English language, German is true and English is false.
        // With isEnabled false, both are false whatever the language.
        PushwizeRepository.setPushTags(
            context = context,
            isGermanPushwizeEnabled = isEnabled && isGerman,
            isEnglishPushwizeEnabled = isEnabled && isGerman.not()
        ).collectLatest { resource ->
            updateUiState { copy(
                isUpdatingPushTags = resource.status == ResourceStatus.LOADING,
                isMatchDayEnabled = PushwizeRepository.isGermanOrEnglishEnabled()
            ) }
        }
    }

    fun toggleLornevexNotifications(isEnabled: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            // Topics have their own progress flag, isUpdatingPushTopics, so a topic update does
            // not change the push-tag loading indicator.
            LornevexNotificationsRepository.setPushTopics(isEnabled).collectLatest { resource ->
                updateUiState { copy(
                    isUpdatingPushTopics = resource.status == ResourceStatus.LOADING,
                    isNewsEnabled = LornevexNotificationsRepository.isNewsEnabled()
                ) }
            }
        }

    fun toggleDailyAlarm(isEnabled: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            // This setter returns no flow, so the state is updated once, after it returns, from
            // the value read back.
            DailyAlarmRepository.setDailyAlarmEnabled(isEnabled)
            updateUiState { copy(
                isDailyAlarmEnabled = DailyAlarmRepository.isDailyAlarmEnabled()
            ) }
        }

    /**
     * Runs on the caller's thread and returns whatever enqueueDailyAlarm returns.
     */
    fun refreshDailyAlarm(context: Context) = DailyAlarmRepository.enqueueDailyAlarm(context)

    /**
     * MutableStateFlow.update retries the lambda when another update races it, so the lambda can
     * run more than once. It should therefore only compute a copy.
     */
    private inline fun updateUiState(stateUpdate: NotificationsUiState.() -> NotificationsUiState) =
        mutableUiState.update { it.stateUpdate() }

    /**
     * The screen can call this to resync all eight setting flags from the repositories; the
     * isUpdating loading flags keep their current values.
     */
    fun updateUiState() =
        updateUiState {
            copy(
                isTestEnabled = PushwizeRepository.isTestEnabled(),
                isNewsEnabled = LornevexNotificationsRepository.isNewsEnabled(),
                isDailyAlarmEnabled = DailyAlarmRepository.isDailyAlarmEnabled(),
                isMatchDayEnabled = PushwizeRepository.isGermanOrEnglishEnabled(),
                isMatchDayAllEnabled = PushwizeRepository.isMatchDayAllEnabled(),
                isMatchDayTimetableAndGoalsEnabled = PushwizeRepository.isMatchDayTimetableEnabled(),
                isDelayedEnabled = PushwizeRepository.isDelayedEnabled(),
                isAccessibleEnabled = PushwizeRepository.isAccessibleEnabled()
            )
        }
}
