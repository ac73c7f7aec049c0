/*
 * Shows the language preference screen and restarts the app process when the language value
 * changes. On creation, it points the preference manager at the app's preference file, loads the
 * XML and stores a device-based default if no language is set. Only then does it register the
 * change listener, which watches for the language key. A language change triggers a delayed
 * ProcessPhoenix rebirth.
 */
package de.valvator.android.screens.preferences

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.jakewharton.processphoenix.ProcessPhoenix
import de.valvator.android.R
import de.valvator.android.common.DeviceLanguage

class LanguagePreferencesFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    /**
     * Kept as a field because SharedPreferences keeps its change listeners only weakly, so a local
     * instance could be garbage collected and stop receiving callbacks.
     */
    private val preferenceListener = BvbPreferenceChangeListener()
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Runs only while the ListPreference has no stored value. It picks German when the device
     * language is German and English otherwise.
     */
    private fun setupLanguagePreference() {
        val prefName = getString(R.string.pref_language_key)
        val languagePreference = findPreference<ListPreference>(prefName)
        if (languagePreference != null && languagePreference.value == null) {
            // default to german language if device language is german, otherwise english
            val isGerman = DeviceLanguage.isGermanLanguage()
            val languageKey = getString(
                    if (isGerman) R.string.pref_language_value_german else R.string.pref_language_value_english
            )
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
            sharedPref.getString(prefName, languageKey)
            // Setting the value also persists it to the preference file.
            languagePreference.value = languageKey
        }
    }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // set preference file name
        preferenceManager.sharedPreferencesName = getString(R.string.preference_file_key)

        setPreferencesFromResource(R.xml.language_preferences, rootKey)
        setupLanguagePreference()

        // The listener is registered after setupLanguagePreference. Because of this order, writing
        // the default language does not trigger a restart.
        preferenceManager
                .sharedPreferences!!
                .registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headline = view.findViewById<TextView>(R.id.tv_title)
        headline.text = getString(R.string.fragment_headline_preferences_language)
    }

    /**
     * Reports every click it receives as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean = true

    inner class BvbPreferenceChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Posts the rebirth 100 ms later on the calling thread's Looper instead of running it
         * inside the change callback. The calling thread must have a Looper.
         */
        private fun restartApp() {
            Handler(Looper.myLooper()!!).postDelayed({
                ProcessPhoenix.triggerRebirth(activity)
            }, 100)
        }

        override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
            if (prefs == null || key == null || key.isEmpty()) {
                return
            }
            // getString below needs an attached context, so changes that arrive after the fragment
            // is detached are dropped.
            if (!isAdded) {
                // fragment is not attached
                return
            }

            // Only the language key leads to a restart. Changes to other keys are ignored.
            when (key) {
                getString(R.string.pref_language_key) -> {
                    restartApp()
                }
            }
        }
    }
}
