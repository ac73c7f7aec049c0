/*
 * Checks the mapping in both directions between the backend's push identifiers and the app's
 * enums. Channel names from a registration become PushTopic values and go back to API tags, and
 * short tag strings become PushTag values and round-trip through their API form.
 */
package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.notifications.FullPushRegistration
import de.lornevex.sdk.model.notifications.PushRegistrationType
import de.valvator.android.data.model.notifications.PushTag
import de.valvator.android.data.model.notifications.PushTopic
import org.junit.Assert.assertEquals
import org.junit.Test

class PushTopicTagRulesTest {

    @Test
    fun serverChannelsBecomeTopicsAndUnknownOnesAreNotSentBack() {
        // bvb2_other matches no topic, so it turns into PushTopic.UNKNOWN instead of being lost on
        // the way in.
        val registration = FullPushRegistration("token", "en", listOf("bvb2_news", "bvb2_other", "bvb2_matchdaystream"), PushRegistrationType.GCM)
        val topics = PushRegistrationConverter.toPushTopicSet(registration)
        assertEquals(setOf(PushTopic.NEWS, PushTopic.UNKNOWN, PushTopic.MATCH_DAY_STREAM), topics)
        // Converting back drops UNKNOWN, so only the two known channel names remain to be sent;
        // the list comparison also fixes their order.
        assertEquals(listOf("bvb2_news", "bvb2_matchdaystream"), PushTopicsConverter.toApiPushTopics(topics).map { it.apiTag })
    }

    @Test
    fun pushwizeTagsMapBothWaysAndUnknownTagsAreDropped() {
        // nope matches no tag and is dropped rather than mapped to a placeholder, so five strings
        // give four tags.
        val tags = PushTagsConverter.toPushTags(setOf("goal", "all", "GER", "tts", "nope"))
        assertEquals(setOf(PushTag.MATCH_DAY_TIMETABLE_AND_GOALS, PushTag.MATCH_DAY_ALL, PushTag.GERMAN, PushTag.ACCESSIBLE), tags)
        // Round trip over every PushTag: each enum's API tag read back must give the same enum,
        // which fails if two tags share one API string.
        assertEquals(PushTag.entries, PushTag.entries.map { PushTagConverter.fromApiTag(PushTagConverter.toApiPushTag(it).apiTag) })
    }
}
