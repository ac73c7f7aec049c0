package de.valvator.android

import androidx.recyclerview.widget.RecyclerView
import com.chibatching.kotpref.KotprefModel

/**
 * contains kotpref keys that are used in this application
 */
object SharedPrefsNews : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_news)

    /**
     * Defaults to RecyclerView.NO_POSITION (-1), meaning no scroll position has been saved.
     */
    var scrollPosition by intPref(
            RecyclerView.NO_POSITION
    )
}
