/*
 * Holds push settings: the Firebase token, per-topic and per-language toggles, daily alarm texts
 * and the confirmed tags.
 */
package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel
import de.valvator.android.data.repositories.LanguageRepository

object SharedPrefsPush : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_push)

    var firebaseToken by stringPref()

    var isTestEnabled by booleanPref()

    /**
     * The German and English toggles default to opposite values; if
     * LanguageRepository.isNotEnglish() is true, German starts on and English off, otherwise the
     * reverse.
     */
    var isGermanPushwizeEnabled by booleanPref(LanguageRepository.isNotEnglish())

    var isEnglishPushwizeEnabled by booleanPref(!LanguageRepository.isNotEnglish())

    /**
     * Defaults to on, as does isMatchDayAllEnabled; toggles without an argument default to off.
     */
    var isMatchdayStreamEnabled by booleanPref(true)

    var isNewsEnabled by booleanPref(true)

    var isGermanNewsEnabled by booleanPref(LanguageRepository.isNotEnglish())

    var isEnglishNewsEnabled by booleanPref(!LanguageRepository.isNotEnglish())

    var isDailyAlarmEnabled by booleanPref()

    var isMatchDayAllEnabled by booleanPref(true)

    var isMatchDayTimetableAndGoalsEnabled by booleanPref()

    var isDelayedEnabled by booleanPref()

    var isAccessibleEnabled by booleanPref()

    /**
     * Empty string until written.
     */
    var dailyAlarmGermanContent by stringPref()

    var dailyAlarmEnglishContent by stringPref()

    /** The push tags the backend last confirmed for this device (PushTagsWorker). */
    val subscribedTags by stringSetPref()
}
