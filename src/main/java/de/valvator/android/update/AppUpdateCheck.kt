/*
 * Drives in-app update prompts for the host activity from a remote update config and the Play Core
 * update manager. checkForUpdates collects configs while the activity is started, and each one is
 * stored and passed to decideUpdatePrompt. That method picks one path: a forced dialog, a
 * recommended dialog, or a flexible flow started without any dialog. The choice rests on version
 * codes and on timestamps kept in UpdateViewModel. Both the dialog's update button and the
 * no-dialog path go through runNativeUpdateLogic, which registers the install listener and starts
 * the Play flow. The listener offers to install once the download finishes, and it is unregistered
 * on install or when the activity is destroyed.
 */
package de.valvator.android.update

import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.R
import de.valvator.android.data.model.update.UpdateConfig
import de.valvator.android.extensions.trackEvent
import de.valvator.android.screens.more.menu.LanguageViewModel
import de.valvator.android.tracking.TrackingEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

/**
 * Constructing it registers the destroy observer and creates the update manager; nothing is
 * checked until checkForUpdates is called.
 */
class AppUpdateCheck(private val activity: ComponentActivity) {

    companion object {
        // Version code of the installed build, compared against the remote update config
        private const val CURRENT_VERSION_CODE = 151

        /**
         * Passed to startUpdateFlowForResult, so the activity's result callback receives the Play
         * flow outcome under this code.
         */
        const val UPDATE_REQUEST_CODE = 324
    }

    /**
     * Latest emitted config; it stays null until the first emission, and both decideUpdatePrompt
     * and showUpdateDialog return early while it is null.
     */
    private var updateConfig: UpdateConfig? = null
    /**
     * The viewModels() delegates resolve on first access to the activity-scoped instances, so
     * other users of the same activity see the same timestamps.
     */
    private val updateViewModel: UpdateViewModel by activity.viewModels()
    private val languageViewModel: LanguageViewModel by activity.viewModels()

    /**
     * 86400000 ms is 24 hours, the window runNativeUpdateLogic uses to decide that the user
     * already declined.
     */
    private val checkIntervalMillis = 86400000L
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /**
     * Removes the install listener when the activity is destroyed, so no callback reaches a dead
     * activity.
     */
    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) appUpdateManager.unregisterListener(listener)
        })
    }

    private fun showUpdateDialog(isForcedUpdate: Boolean) {
        val config = updateConfig ?: return

        val title = when {
            isForcedUpdate -> activity.getString(R.string.update_forced_title)
            else -> activity.getString(R.string.update_recommended_title)
        }

        val message = when {
            isForcedUpdate -> {
                when {
                    // When isLanguageChanged() returns true, the ...De message is used; otherwise
                    // the ...En one.
                    languageViewModel.isLanguageChanged() -> config.messageForForcedUpdateDe
                    else -> config.messageForForcedUpdateEn
                }
            }

            else -> {
                when {
                    languageViewModel.isLanguageChanged() -> config.messageForRecommendedUpdateDe
                    else -> config.messageForRecommendedUpdateEn
                }
            }
        }

        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(
                R.string.update_action_update
            ) { _, _ ->
                runNativeUpdateLogic(isForcedUpdate)
            }

        // A forced dialog is not cancelable and has no negative button, so the only way out is the
        // update action.
        if (!isForcedUpdate) {
            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.create().show()
    }

    // Offers to install a downloaded flexible update
    private fun showUpdateSnackbar() {
        // Anchored on the view with id cl_main, so the host activity's layout must contain it.
        // LENGTH_INDEFINITE keeps the snackbar up until its action is used or it is replaced.
        val snackbar =
            Snackbar.make(
                activity.findViewById(R.id.cl_main),
                activity.resources.getString(R.string.update_message_download_completed),
                Snackbar.LENGTH_INDEFINITE
            )
        // completeUpdate installs the downloaded flexible update, which restarts the app.
        snackbar.setAction(R.string.update_action_completed) { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorAccent
            )
        )
        snackbar.show()
    }

    private fun runNativeUpdateLogic(isForcedUpdate: Boolean) {
        appUpdateManager.getAppUpdateInfo()
            .addOnSuccessListener {
                // Any other availability does nothing, with no tracking and no dialog follow-up.
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    try {
                        val lastUserDecline: Instant = updateViewModel.nextCheckTime
                        // Example: nextCheckTime set at 09:00 today and now 20:00 today gives
                        // 09:00 > 20:00 yesterday, which is true. A stamp from two days ago gives
                        // false.
                        val didUserCancelToday = lastUserDecline > Instant.now()
                            .minusMillis(checkIntervalMillis)
                        val flowType =
                            if (isForcedUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE

                        val isUpdateAllowed = it.isUpdateTypeAllowed(flowType)

                        Timber.d(
                            "+++ isUpdateAllowed $isUpdateAllowed | isForcedUpdate: $isForcedUpdate | didUserCancelToday $didUserCancelToday | lastUserDecline: $lastUserDecline"
                        )
                        activity.trackEvent(
                            TrackingEvent.InAppUpdateCheck(
                                true,
                                isUpdateAllowed,
                                didUserCancelToday
                            )
                        )

                        // A forced update ignores both the decline window and isUpdateTypeAllowed.
                        // A recommended update needs both to pass.
                        if (isForcedUpdate || (!didUserCancelToday && isUpdateAllowed)) {
                            // Registered before the flow starts, so DOWNLOADED and INSTALLED
                            // states from this flow reach the listener.
                            appUpdateManager.registerListener(listener)

                            appUpdateManager.startUpdateFlowForResult(
                                it,
                                flowType,
                                activity,
                                UPDATE_REQUEST_CODE
                            )
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        val exception =
                            Exception("Error during in-app Update: ${e.message}")
                        FirebaseCrashlytics.getInstance().recordException(exception)

                        val msg = "Error during in-app Update: ${e.message}"
                        Timber.e(msg)
                    }
                }
            }.addOnFailureListener {
                // Failure to fetch update info is logged and reported, and no prompt is shown.
                logUpdateCheckError(it)
            }
    }

    /**
     * Shows the install snackbar once a flexible update is downloaded and unregisters itself
     * after installation. Every state change is logged and tracked.
     */
    private val listener: InstallStateUpdatedListener by lazy {
        InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> showUpdateSnackbar()
                // Inside the lambda, listener is already initialized, so this removes this same
                // instance.
                InstallStatus.INSTALLED -> appUpdateManager.unregisterListener(listener)
            }

            // The raw status value is logged and tracked together with the reference URL.
            val stateStr =
                "${state.installStatus()} - https://developer.android.com/reference/com/google/android/play/core/install/model/InstallStatus.html"

            Timber.d("+++ InstallStateUpdatedListener: state: %s", stateStr)
            activity.trackEvent(TrackingEvent.InAppUpdateStatus(stateStr))
        }
    }

    private fun logUpdateCheckError(e: Exception) {
        val exception = Exception("+++ Could not check for app updates: ${e.message}")
        FirebaseCrashlytics.getInstance().recordException(exception)

        val msg = "+++ Could not check for app updates: ${e.message}"
        Timber.e(msg)
    }

    /**
     * Priority order is forced, then recommended dialog, then no-dialog flexible check; at most
     * one runs per config emission.
     */
    private fun decideUpdatePrompt() {
        val config = updateConfig ?: return

        val forceUpdate = isForceUpdateRequired(config)
        val cancelReminder = isCancelReminderDue(config)
        val updateReminder = isUpdateReminderDue(config)

        if (forceUpdate) {
            showUpdateDialog(true)
        } else if (cancelReminder) {
            showUpdateDialog(false)
            // The dialog path stamps nextCheckTime, which runNativeUpdateLogic compares against
            // the 24-hour window.
            updateViewModel.nextCheckTime = Instant.now()
        } else if (updateReminder) {
            runNativeUpdateLogic(false)
            // Stamps lastCheckTime so isUpdateReminderDue stays false for the next
            // daysBetweenNativeUpdate days.
            updateViewModel.lastCheckTime = Instant.now()
        }
    }

    private fun isForceUpdateRequired(config: UpdateConfig): Boolean {
        val minimumVersionCode = config.minimumVersionCode ?: return false
        // With CURRENT_VERSION_CODE 151, a minimum of 152 forces the update; a minimum of 151 does
        // not. A null minimum never forces.
        return CURRENT_VERSION_CODE < minimumVersionCode
    }

    private fun isUpdateReminderDue(config: UpdateConfig): Boolean {
        val recommendedVersionCode = config.recommendedVersionCode ?: return false
        // The minimum value is not used here, but a null minimum disables this reminder.
        config.minimumVersionCode ?: return false

        // Only builds already at or above the recommended code get the no-dialog check; newer
        // recommendations go to isCancelReminderDue instead.
        if (recommendedVersionCode > CURRENT_VERSION_CODE) {
            return false
        }

        val daysBetweenNativeUpdate = config.daysBetweenNativeUpdate
        val lastCallInstant = updateViewModel.lastCheckTime
        val nextCheckTime =
            lastCallInstant.plus(daysBetweenNativeUpdate.toLong(), ChronoUnit.DAYS)
        // Example: lastCheckTime at noon on day 1 with daysBetweenNativeUpdate 3 becomes due after
        // noon on day 4.
        return Instant.now() > nextCheckTime
    }

    private fun isCancelReminderDue(config: UpdateConfig): Boolean {
        val recommendedVersionCode = config.recommendedVersionCode ?: return false
        // Example: recommended 151 against current 151 returns false; 152 continues to the time
        // check.
        if (recommendedVersionCode <= CURRENT_VERSION_CODE) {
            return false
        }

        val daysBetweenRecommendedUpdate = config.daysBetweenRecommendedUpdate
        // Measured from lastUpdateTime. This class never writes that field; only nextCheckTime is
        // stamped after this dialog.
        val lastUpdateCall = updateViewModel.lastUpdateTime
        val nextUpdateCheck = lastUpdateCall.plus(
            daysBetweenRecommendedUpdate.toLong(),
            ChronoUnit.DAYS
        )
        return Instant.now() > nextUpdateCheck
    }

    fun checkForUpdates() {
        activity.lifecycleScope.launch {
            // Collection is cancelled on stop and relaunched on each start, so decideUpdatePrompt
            // can run again for whatever the flow emits on resubscription.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // decideUpdatePrompt does not suspend, so each emission is fully handled before
                // collectLatest can cancel anything.
                updateViewModel.configFlow.collectLatest { config ->
                    updateConfig = config
                    decideUpdatePrompt()
                }
            }
        }
    }
}
