/*
 * Keeps the last net-radio stream URL, image URL and launch info in their own preferences file;
 * each reads null until set.
 */
package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonNullablePref
import de.valvator.android.data.model.LaunchInfo

object SharedPrefsNetradio : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_netradio)

    var lastNetRadioUrl by nullableStringPref()

    var lastImageUrl by nullableStringPref()

    /**
     * Serialized to JSON with Gson.
     */
    var lastLaunchInfo by gsonNullablePref<LaunchInfo>()
}
