/*
 * Reads the audience type saved for a match and records poll votes in the private
 * "user_preferences" SharedPreferences file. getAudience returns the saved audience only for the
 * match id it was stored with, unless the debug matchday setting is on.
 */
package de.galvovio.core.util

import android.content.Context
import android.content.SharedPreferences
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.SettingsData

open class UserPreference(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    /**
     * audienceName is the value kept in preferences and matched by audienceFromName;
     * apiAudienceName is not read here.
     */
    enum class Audience(val audienceName: String, val apiAudienceName: String) {
        AUDIENCE_STADIUM("stadium", "stadium"),
        AUDIENCE_ON_THE_WAY("on_the_way", "on_the_way"),
        AUDIENCE_AT_HOME("home", "home"),
        AUDIENCE_NOT_SELECTED("not_selected", "not_selected")
    }

    open fun getAudience(matchId: Int): Audience {
        // The stored match id defaults to -1, so with nothing saved only a matchId of -1 or the
        // debug flag passes.
        if (preferences.getInt(KEY_AUDIENCE_MATCH_ID, -1) == matchId
                || Data.getSettings().getBooleanSetting(SettingsData.SettingsDataEntry.DEBUG_FORCE_MATCHDAY)) {
            val audienceName = preferences.getString(KEY_AUDIENCE_TYPE, Audience.AUDIENCE_NOT_SELECTED.audienceName)!!
            return audienceFromName(audienceName)
        }

        return Audience.AUDIENCE_NOT_SELECTED
    }

    /**
     * Unknown stored names map to AUDIENCE_NOT_SELECTED instead of failing.
     */
    private fun audienceFromName(name: String): Audience {
        return when (name) {
            Audience.AUDIENCE_STADIUM.audienceName -> Audience.AUDIENCE_STADIUM
            Audience.AUDIENCE_ON_THE_WAY.audienceName -> Audience.AUDIENCE_ON_THE_WAY
            Audience.AUDIENCE_AT_HOME.audienceName -> Audience.AUDIENCE_AT_HOME
            else -> Audience.AUDIENCE_NOT_SELECTED
        }
    }

    fun hasVotedForPoll(pollId: Int): Boolean {
        // One boolean key per poll, so poll 42 is kept under "voted_for_poll_42".
        return preferences.getBoolean("voted_for_poll_$pollId", false)
    }

    fun markVotedForPoll(pollId: Int) {
        preferences.edit().putBoolean("voted_for_poll_$pollId", true).apply()
    }

    companion object {

        private const val KEY_AUDIENCE_TYPE = "key_audience_type"
        private const val KEY_AUDIENCE_MATCH_ID = "key_audience_match_id"
    }

}
