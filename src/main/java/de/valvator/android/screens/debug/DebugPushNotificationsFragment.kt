/*
 * Debug screen that fires sample notifications, resets push tags and shows push and notification
 * diagnostics. Two fragment-scoped view models split the work: debugViewModel holds the displayed
 * debug info and is bound to the layout, while notificationsViewModel supplies notification state
 * and the test-tag toggle. onCreateView must run before onViewCreated, because the binding it
 * creates is what every click handler uses. Each emission of notificationsViewModel.uiState
 * refreshes the debug info while the view is at least started.
 */
package de.valvator.android.screens.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welvelin.pushwize.client.android.Pushwize
import de.valvator.android.databinding.FragmentDebugPushNotificationsBinding
import de.valvator.android.extensions.shareText
import de.valvator.android.extensions.trackEvent
import de.valvator.android.notifications.DailyAlarmNotifications
import de.valvator.android.notifications.MatchDayNotifications
import de.valvator.android.notifications.NewsNotifications
import de.valvator.android.screens.notifications.NotificationsViewModel
import de.valvator.android.tracking.TrackingEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DebugPushNotificationsFragment : Fragment() {

    /**
     * Both view models come from viewModels(), so they belong to this fragment and survive
     * configuration changes along with it.
     */
    private val notificationsViewModel by viewModels<NotificationsViewModel>()
    private val debugViewModel by viewModels<DebugPushNotificationsViewModel>()

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDebugPushNotificationsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugPushNotificationsBinding.inflate(inflater, container, false)
        // Using the view lifecycle, not the fragment's, means bound observers stop when the view
        // is destroyed even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = debugViewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this screen logs another Debug event.
        trackEvent(TrackingEvent.Debug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The application context's package name is passed to debugViewModel before the first
        // refresh of tags and notification info.
        val packageName = requireContext().applicationContext.packageName
        debugViewModel.updatePackageName(packageName)
        debugViewModel.updatePushTags()
        debugViewModel.updateNotificationInfo(requireContext())

        binding.button8.setOnClickListener(::onNewsTestClick)
        binding.button2.setOnClickListener(::onDailyAlarmClick)
        binding.button7.setOnClickListener(::onMatchDayFirstClick)
        binding.button6.setOnClickListener(::onMatchDaySecondClick)
        binding.button5.setOnClickListener(::onMatchDayThirdClick)
        binding.button4.setOnClickListener(::onMatchDayFourthClick)
        binding.button3.setOnClickListener(::onMatchDayFifthClick)

        binding.imageTwo.setOnClickListener {
            copyFirstInfoToClipboard()
        }

        binding.imageOne.setOnClickListener {
            copySecondInfoToClipboard()
        }

        binding.button1.setOnClickListener {
            val context = requireContext()
            // Tags are read and tracked before resetPushTags runs, so each event reports a tag
            // that existed before the reset, logged as switching from true to false.
            Pushwize.getInstance(context).tags.forEach { tag ->
                trackEvent(
                    TrackingEvent.UserPreferences(
                        optionName = "pushwize_$tag",
                        previousState = true,
                        newState = false
                    )
                )
            }
            debugViewModel.resetPushTags(context)
        }

        binding.button9.setOnClickListener {
            subscribeToTestTag()
        }

        // refresh the debug info whenever the notification state changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and begins again when it
            // is started. The emitted state itself is ignored; it only triggers the two refresh
            // calls.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                notificationsViewModel.uiState.collectLatest {
                    with(debugViewModel) {
                        updateNotificationInfo(requireContext())
                        updatePushTags()
                    }
                }
            }
        }
    }

    private fun copyFirstInfoToClipboard() {
        // context is null once the fragment is detached, and then nothing is shared.
        context?.shareText(binding.textOne.text)
    }

    private fun copySecondInfoToClipboard() {
        // The second image shares the text of textThirteen; the first image shares textOne.
        context?.shareText(binding.textThirteen.text)
    }

    private fun subscribeToTestTag() {
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is
        // destroyed. The tracking event is logged before the toggle is requested.
        viewLifecycleOwner.lifecycleScope.launch {
            trackEvent(
                TrackingEvent.UserPreferences(
                    optionName = "pushwize_test",
                    previousState = false,
                    newState = true
                )
            )
            notificationsViewModel.toggleTestNotifications(
                context = requireContext(),
                isEnabled = true
            )
        }
    }

    ////////////
    // ACTIONS
    ////////////

    private fun onNewsTestClick(view: View) {
        // The same id, 13740, goes to both the fake payload and showNewsNotification, so they stay
        // consistent.
        val notification = FakePushNotifications.newsNotification(newsId = 13740)
        val context = requireContext()
        NewsNotifications.showNewsNotification(context, 13740, notification)
    }

    private fun onDailyAlarmClick(view: View) {
        val context = requireContext()
        // No fake payload is built here; it only calls DailyAlarmNotifications.reset.
        DailyAlarmNotifications.reset(context)
    }

    private fun onMatchDayFirstClick(view: View) {
        val notification = FakePushNotifications.firstMatchDayNotification()
        val context = requireContext()
        // useDirectDeepLink = false makes the notification open the match-day web link.
        MatchDayNotifications.showMatchDayNotification(context, notification, useDirectDeepLink = false)
    }

    /**
     * Each match-day handler differs only in which FakePushNotifications payload it shows.
     */
    private fun onMatchDaySecondClick(view: View) {
        val notification = FakePushNotifications.secondMatchDayNotification()
        val context = requireContext()
        MatchDayNotifications.showMatchDayNotification(context, notification, useDirectDeepLink = false)
    }

    private fun onMatchDayThirdClick(view: View) {
        val notification = FakePushNotifications.thirdMatchDayNotification()
        val context = requireContext()
        MatchDayNotifications.showMatchDayNotification(context, notification, useDirectDeepLink = false)
    }

    private fun onMatchDayFourthClick(view: View) {
        val notification = FakePushNotifications.fourthMatchDayNotification()
        val context = requireContext()
        MatchDayNotifications.showMatchDayNotification(context, notification, useDirectDeepLink = false)
    }

    private fun onMatchDayFifthClick(view: View) {
        val notification = FakePushNotifications.fifthMatchDayNotification()
        val context = requireContext()
        MatchDayNotifications.showMatchDayNotification(context, notification, useDirectDeepLink = false)
    }
}
