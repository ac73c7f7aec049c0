/*
 * Records the version code last migrated, in its own preferences file; reads 0 until written.
 */
package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel

object SharedPrefsMigration : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_migration)

    var lastMigratedVersionCode by intPref()
}
