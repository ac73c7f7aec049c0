/*
 * Maps push tags to their API strings and back.
 */
package de.valvator.android.network.notifications.model

enum class PushTag(val apiTag: String) {
    TEST("test"),
    GERMAN("GER"),
    ENGLISH("ENG"),
    ONLY_TIMETABLE_AND_GOALS("goal"),
    ALL_HIGHLIGHTS("all"),
    DELAYED("delayed"),
    ACCESSIBLE("tts"),
    ;

    companion object {
        private val map = entries.associateBy { it.apiTag }

        /**
         * Unknown or differently cased strings give null.
         */
        fun fromApiTag(apiTag: String): PushTag? = map[apiTag]
    }
}
