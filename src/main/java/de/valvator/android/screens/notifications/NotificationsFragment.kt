/*
 * Shows the app's notification preferences as switches and a pair of radio buttons, and keeps them
 * in step with NotificationsViewModel. Each user change sends tracking events and then calls a
 * toggle method on the view model. onViewCreated collects the view model's uiState while the view
 * is at least STARTED and redraws every control from it. onResume warns when the system has
 * blocked the app's notifications, attaches the listeners and asks the view model to refresh its
 * state. Rendering detaches all listeners before setting checked states and reattaches them
 * afterwards, so redraws do not trigger toggles.
 */
package de.valvator.android.screens.notifications

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import de.valvator.android.R
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.databinding.FragmentNotificationsBinding
import de.valvator.android.extensions.trackEvent
import de.valvator.android.tracking.TrackingEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Notifications screen.
 *
 * Contains the notification-related settings.
 */
class NotificationsFragment : Fragment() {

    //region Fields

    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it before then throws, because the property is lateinit.
     */
    private lateinit var binding: FragmentNotificationsBinding

    // Tap counter used to open the hidden settings screen
    private var clickCount = 0
    /**
     * The check in setupClickListeners is strictly greater, so taps 1 to 11 do nothing, and the
     * 12th and every later tap navigate. The count lives as long as this fragment instance and is
     * not reset in this class.
     */
    private val clickThreshold = 11

    //endregion

    //region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        // A tap anywhere on the content area opens the system notification settings for this app.
        binding.contentLayout.setOnClickListener { openAppNotificationSettings(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the user comes back from system settings, so the dialog shows
        // again for as long as notifications stay blocked.
        showNotificationsDisabledDialog()
        attachSwitchListeners()
        // The listeners are already attached when the refreshed state arrives, but updateControls
        // detaches them before applying it.
        viewModel.updateUiState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // renderState only touches a view that exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    renderState(it)
                }
            }
        }
    }

    //endregion

    //region Setup

    private fun showNotificationsDisabledDialog() {
        val notificationsEnabled = NotificationManagerCompat.from(requireContext())
            .areNotificationsEnabled()

        // The dialog is only built when the system reports that the app's notifications are turned
        // off.
        if (notificationsEnabled) return

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.settings_notifications_disabled_dialog_title)
        builder.setMessage(R.string.settings_notifications_disabled_dialog_message)
        builder.setPositiveButton(R.string.settings_notifications_disabled_dialog_confirm) { _, _ ->
            openNotificationSettings()
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Opens the system notification settings of the app.
     */
    private fun openAppNotificationSettings(view: View) {
        // If the fragment is detached, context is null and the tap is ignored.
        context?.packageName?.let { packageName ->
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        }
    }

    private fun openNotificationSettings() {
        requireContext().run {
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // The package is put under both the plain "app_package" key and
                // Settings.EXTRA_APP_PACKAGE, along with the app's uid, so the settings screen can
                // find the package under either key.
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            startActivity(intent)
        }
    }

    private fun setupClickListeners() {
        // Hidden title will navigate to hidden settings.
        binding.label3.setOnClickListener {
            clickCount++
            if (clickCount > clickThreshold) {
                findNavController().navigate(NotificationsFragmentDirections.toSettings())
            }
        }
    }

    //endregion

    //region Switch listeners

    private fun attachSwitchListeners() {
        binding.switchFive.setOnCheckedChangeListener { _, isChecked ->
            trackEvent(TrackingEvent.UserPreferences("push_news", !isChecked, isChecked))
            trackEvent(TrackingEvent.UserPreferences("push_spieltag", !isChecked, isChecked))
            viewModel.toggleLornevexNotifications(isChecked)
        }

        binding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            trackEvent(TrackingEvent.ToggleDailyAlarm(isChecked))
            viewModel.toggleDailyAlarm(isChecked)
        }

        binding.switchFour.setOnCheckedChangeListener { _, isChecked ->
            val trackMetric = if (LanguageRepository.isNotEnglish()) "pushwize_GER" else "pushwize_ENG"
            trackEvent(
                TrackingEvent.UserPreferences(trackMetric, !isChecked, isChecked)
            )
            viewModel.togglePushwizeNotifications(requireContext(), isChecked)
        }

        // Only a radio that becomes checked acts, so the unchecked half of a swap sends no events.
        binding.radioFirst.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                trackEvent(
                    TrackingEvent.UserPreferences("pushwize_goal", true, false)
                )
                trackEvent(
                    TrackingEvent.UserPreferences("pushwize_all", false, true)
                )
                // This removes the other radio's listener, so selecting it afterwards does nothing
                // until attachSwitchListeners runs again on the next render or onResume.
                binding.radioSecond.setOnCheckedChangeListener(null)
                // true selects the "all" match-day mode; radioSecond passes false for the other
                // mode.
                viewModel.toggleAllMatchDayNotifications(true, requireContext())
            }
        }

        binding.radioSecond.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                trackEvent(
                    TrackingEvent.UserPreferences("pushwize_all", true, false)
                )
                trackEvent(
                    TrackingEvent.UserPreferences("pushwize_goal", false, true)
                )
                binding.radioFirst.setOnCheckedChangeListener(null)
                viewModel.toggleAllMatchDayNotifications(false, requireContext())
            }
        }

        binding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            trackEvent(
                TrackingEvent.UserPreferences("pushwize_delayed", !isChecked, isChecked)
            )
            viewModel.toggleTVFriendlyNotifications(requireContext(), isChecked)
        }

        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            trackEvent(
                TrackingEvent.UserPreferences("pushwize_tts", !isChecked, isChecked)
            )
            viewModel.toggleAccessibility(requireContext(), isChecked)
        }
    }

    //endregion

    //region UI updates

    private fun updateControls(uiState: NotificationsUiState) {
        // All listeners are removed first so that the isChecked writes below do not fire tracking
        // events or view model toggles, which would send the state straight back.
        binding.switchFive.setOnCheckedChangeListener(null)
        binding.switchTwo.setOnCheckedChangeListener(null)
        binding.switchFour.setOnCheckedChangeListener(null)
        binding.radioFirst.setOnCheckedChangeListener(null)
        binding.radioSecond.setOnCheckedChangeListener(null)
        binding.switchThree.setOnCheckedChangeListener(null)
        binding.switchOne.setOnCheckedChangeListener(null)

        binding.switchFive.isChecked = uiState.isNewsEnabled
        binding.switchTwo.isChecked = uiState.isDailyAlarmEnabled
        binding.switchFour.isChecked = uiState.isMatchDayEnabled

        // The first matching flag wins. If both flags are true, radioFirst is checked; if neither
        // is true, the group is cleared.
        when {
            uiState.isMatchDayAllEnabled ->
                binding.radioGroup.check(binding.radioFirst.id)
            uiState.isMatchDayTimetableAndGoalsEnabled ->
                binding.radioGroup.check(binding.radioSecond.id)
            else ->
                binding.radioGroup.clearCheck()
        }

        binding.switchThree.isChecked = uiState.isDelayedEnabled
        binding.switchOne.isChecked = uiState.isAccessibleEnabled

        // Reattaching also restores a radio listener that the other radio's handler removed.
        attachSwitchListeners()
    }

    /**
     * The two radios and switchThree and switchOne depend on the match-day switch. They are
     * enabled only while it is on.
     */
    private fun updateMatchDayControls(isMatchDayEnabled: Boolean) {
        binding.radioFirst.isEnabled = isMatchDayEnabled
        binding.radioSecond.isEnabled = isMatchDayEnabled
        binding.switchThree.isEnabled = isMatchDayEnabled
        binding.switchOne.isEnabled = isMatchDayEnabled

        // switchOne and switchThree have their thumbs tinted with primaryPush while enabled and
        // grey_500 while disabled.
        val rId = if (isMatchDayEnabled) R.color.primaryPush else R.color.grey_500
        val color = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), rId))
        binding.switchOne.thumbTintList = color
        binding.switchThree.thumbTintList = color
    }

    private fun updateProgressIndicators(uiState: NotificationsUiState) {
        // Each progress bar follows one update flag in the state. It is VISIBLE while that flag is
        // true and GONE otherwise.
        binding.progressBottom.apply {
            visibility = if (uiState.isUpdatingAudio) View.VISIBLE else View.GONE
        }
        binding.progressMiddle.apply {
            visibility = if (uiState.isUpdatingPushTags) View.VISIBLE else View.GONE
        }
        binding.progressTop.apply {
            visibility = if (uiState.isUpdatingPushTopics) View.VISIBLE else View.GONE
        }
    }

    //endregion

    //region Rendering

    /**
     * Called when [uiState] was updated.
     *
     * Updates the UI elements to reflect the new UI state.
     */
    private fun renderState(uiState: NotificationsUiState) {
        val matchDayEnabled = uiState.isMatchDayEnabled
        updateProgressIndicators(uiState)
        // The checked states are applied before the enabled states.
        updateControls(uiState)
        updateMatchDayControls(matchDayEnabled)
    }

    //endregion

}
