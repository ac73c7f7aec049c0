/*
 * Stores match-day flags and the last known match end in a dedicated preferences file.
 */
package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel

object SharedPrefsMatchDay : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_match_day)

    var isMatchDayStreamAvailable by booleanPref()

    var isMatchDayLive by booleanPref()

    var hasUpcomingMatch by booleanPref()

    /**
     * Reads 0 until written; the booleans above read false.
     */
    var lastKnownMatchEnd by longPref()
}
