/*
 * Shows the push notification preferences, stored in their own preference file. The screen is
 * rebuilt from XML on every resume. After each rebuild, this fragment is bound as the click
 * listener for the player and news push switches. Clicking either switch enqueues a one-time
 * PushTagsWorker request.
 */
package de.valvator.android.screens.preferences

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkManager
import de.valvator.android.R
import de.valvator.android.notifications.PushTagsWorker
import timber.log.Timber

class NotificationPreferencesFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Preferences that the XML does not define are skipped.
     */
    private fun bindClickListeners() {
        for (prefId in listOf(R.string.preference_key_push_player, R.string.preference_key_push_news)) {
            val preference = findPreference<Preference>(getString(prefId))
            if (preference != null) {
                preference.onPreferenceClickListener = this
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // set preference file name
        preferenceManager.sharedPreferencesName = getString(R.string.preference_push_file_key)

        setPreferencesFromResource(R.xml.notification_preferences, rootKey)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Rebuilding creates new preference objects, so NotificationPreference reads the notification
     * state again after the user returns from system settings. Click listeners must then be bound
     * again to the new objects.
     */
    override fun onResume() {
        super.onResume()

        // rebuild the preference screen on every resume
        preferenceScreen = null
        addPreferencesFromResource(R.xml.notification_preferences)
        bindClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headline = view.findViewById<TextView>(R.id.tv_title)
        headline.text = getString(R.string.fragment_headline_preferences_notifications)
    }

    /**
     * For the two push keys, it enqueues the worker and returns true. Other keys are logged and
     * return false.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference?.key ?: return false

        when (key) {

            // The switch's own onClick runs before this listener in Preference.performClick, so
            // the toggled value is already stored when the worker is enqueued.
            getString(R.string.preference_key_push_player), getString(R.string.preference_key_push_news) -> {
                WorkManager.getInstance(requireContext()).run {
                    enqueue(PushTagsWorker.createOneTimeRequest())
                }
                return true
            }

            else -> {
                Timber.d("+++ preference clicked: $key | ${(preference as SwitchPreferenceCompat).isChecked}")
            }
        }
        return false
    }
}
