/*
 * Builds a debug screen whose layout is data-bound to DebugViewModel and whose widgets write
 * straight to debug settings or fire test actions. onCreateView inflates and binds the layout.
 * onViewCreated then gives the view model the app package name and the subscribed push tags. It
 * also wires the switches to SharedPrefsDebug flags, the buttons to a test news notification and
 * the daily alarm, an image to sharing the shown token, and the seek bar to the SDK log level.
 */
package de.valvator.android.screens.debug

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import de.valvator.android.R
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.databinding.FragmentDebugBinding
import de.valvator.android.notifications.DailyAlarmNotifications
import de.valvator.android.notifications.NewsNotifications
import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.config.LogLevel

class DebugFragment : Fragment() {

	private val viewModel: DebugViewModel by viewModels()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Passing false lets the fragment manager attach the root to the container, not the
		// inflater.
		val binding = FragmentDebugBinding.inflate(inflater, container, false)

		// The view's lifecycle, not the fragment's, makes bound observers stop when the view is
		// destroyed, even while the fragment survives on the back stack.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.viewModel = viewModel

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel.setPackageName(requireContext().applicationContext.packageName)
		viewModel.setTopics(SharedPrefsPush.subscribedTags.toList())

		// Each switch persists its new checked state to SharedPrefsDebug on every toggle; nothing
		// here reads those values back into the switches.
		requireView().findViewById<SwitchCompat>(R.id.switch_feature_one)
			.setOnCheckedChangeListener { _, isChecked ->
				SharedPrefsDebug.isFeatureOneEnabled = isChecked
			}
		requireView().findViewById<SwitchCompat>(R.id.switch_feature_two)
			.setOnCheckedChangeListener { _, isChecked ->
				SharedPrefsDebug.isFeatureTwoEnabled = isChecked
			}
		requireView().findViewById<SwitchCompat>(R.id.switch_feature_three)
			.setOnCheckedChangeListener { _, isChecked ->
				SharedPrefsDebug.isFeatureThreeEnabled = isChecked
			}
		requireView().findViewById<SwitchCompat>(R.id.switch_feature_four)
			.setOnCheckedChangeListener { _, isChecked ->
				SharedPrefsDebug.isFeatureFourEnabled = isChecked
			}

		requireView().findViewById<AppCompatButton>(R.id.button_test_news_notification).setOnClickListener {
			// The same number is passed to showNewsNotification and to build the fake payload.
			NewsNotifications.showNewsNotification(
				requireContext(),
				13740,
				FakePushNotifications.newsNotification(13740)
			)
		}

		requireView().findViewById<AppCompatButton>(R.id.button_test_daily_alarm).setOnClickListener {
			DailyAlarmNotifications.scheduleDailyAlarm(requireContext())
		}

		requireView().findViewById<ImageView>(R.id.share_firebase_token).setOnClickListener {
			this.onShareClicked()
		}

		requireView().findViewById<SeekBar>(R.id.seekbar_log_level)
			.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

				// fromUser is ignored, so programmatic changes also apply. Progress 0 to 3 maps in
				// order to NONE, BASIC, HEADERS, BODY, and any other value falls back to BASIC.
				// For example, progress 2 sets HEADERS on the SDK and saves it.
				override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
					val level = when (progress) {
						0 -> LogLevel.NONE
							1 -> LogLevel.BASIC
							2 -> LogLevel.HEADERS
							3 -> LogLevel.BODY

							else -> LogLevel.BASIC
					}
					LornevexSdk.updateLogLevel(level)
					SharedPrefsDebug.logLevel = level
				}

				override fun onStartTrackingTouch(bar: SeekBar?) {
					// Nothing to do
				}

				override fun onStopTrackingTouch(bar: SeekBar?) {
					// Nothing to do
				}
			})
	}

	/**
	 * Shares whatever text the firebase_token view currently shows as plain text, through a system
	 * chooser with no title.
	 */
	private fun onShareClicked() {
		val sendIntent: Intent = Intent().apply {
			action = Intent.ACTION_SEND
			putExtra(Intent.EXTRA_TEXT, requireView().findViewById<TextView>(R.id.firebase_token).text)
			type = "text/plain"
		}

		val shareIntent = Intent.createChooser(sendIntent, null)
		startActivity(shareIntent)
	}
}
