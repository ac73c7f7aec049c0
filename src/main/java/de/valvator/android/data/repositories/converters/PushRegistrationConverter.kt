/*
 * Maps a registration's channel identifiers to PushTopics; unrecognised identifiers become
 * UNKNOWN, and duplicates collapse in the set.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.notifications.PushTopic
import de.lornevex.sdk.model.notifications.FullPushRegistration

object PushRegistrationConverter {
    fun toPushTopicSet(pushRegistration: FullPushRegistration): Set<PushTopic> {
        return pushRegistration.channel_identifiers.map(PushTopicConverter::fromApiTag).toSet()
    }
}
