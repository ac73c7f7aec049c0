/*
 * Holds a poll user id and the set of recorded votes.
 */
package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel
import java.util.UUID

object SharedPrefsPolls : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_polls)

    /**
     * The default is a random UUID drawn when this object initialises.
     */
    var userId by stringPref(UUID.randomUUID().toString())

    /**
     * Declared val: votes change by editing this set.
     */
    val votes by stringSetPref()
}
