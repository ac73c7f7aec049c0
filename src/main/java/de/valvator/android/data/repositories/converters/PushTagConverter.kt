/*
 * Translates push tags between the network enum and the app enum in both directions, and from raw
 * API strings. Each `when` is exhaustive without an else branch. A constant added to either enum
 * therefore stops compilation until its counterpart branch is written. fromApiTag chains the
 * network enum's own string lookup with toPushTag.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.notifications.PushTag
import de.valvator.android.network.notifications.model.PushTag as ApiPushTag

object PushTagConverter {
    fun toPushTag(pushTag: ApiPushTag): PushTag {
        return when (pushTag) {
            ApiPushTag.TEST -> PushTag.TEST
            ApiPushTag.GERMAN -> PushTag.GERMAN
            ApiPushTag.ENGLISH -> PushTag.ENGLISH
            ApiPushTag.ONLY_TIMETABLE_AND_GOALS -> PushTag.MATCH_DAY_TIMETABLE_AND_GOALS
            ApiPushTag.ALL_HIGHLIGHTS -> PushTag.MATCH_DAY_ALL
            ApiPushTag.DELAYED -> PushTag.DELAYED
            ApiPushTag.ACCESSIBLE -> PushTag.ACCESSIBLE
        }
    }

    /**
     * Returns null both for a null string and for any string the network enum does not recognise,
     * so callers can drop unknown tags with mapNotNull.
     */
    fun fromApiTag(apiTag: String?): PushTag? {
        if (apiTag == null) return null
        val pushTag = ApiPushTag.fromApiTag(apiTag) ?: return null
        return toPushTag(pushTag)
    }

    fun toApiPushTag(pushTag: PushTag): ApiPushTag {
        return when (pushTag) {
            PushTag.TEST -> ApiPushTag.TEST
            PushTag.GERMAN -> ApiPushTag.GERMAN
            PushTag.ENGLISH -> ApiPushTag.ENGLISH
            PushTag.MATCH_DAY_TIMETABLE_AND_GOALS -> ApiPushTag.ONLY_TIMETABLE_AND_GOALS
            PushTag.MATCH_DAY_ALL -> ApiPushTag.ALL_HIGHLIGHTS
            PushTag.DELAYED -> ApiPushTag.DELAYED
            PushTag.ACCESSIBLE -> ApiPushTag.ACCESSIBLE
        }
    }
}
