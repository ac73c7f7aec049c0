package de.valvator.android

import com.chibatching.kotpref.KotprefModel

/**
 * contains kotpref keys that are used in this application
 */
object SharedPrefsSalesforce : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_salesforce)

    /**
     * No default is passed, so kotpref's boolean default of false applies until stored.
     */
    var isEnabled by booleanPref()

}
