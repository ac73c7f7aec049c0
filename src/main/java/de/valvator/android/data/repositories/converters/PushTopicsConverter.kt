/*
 * Converts the app's topic set to network topics, leaving out UNKNOWN because it has no network
 * counterpart; the list follows the set's iteration order.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.notifications.PushTopic
import de.valvator.android.network.notifications.model.PushTopic as ApiPushTopic

object PushTopicsConverter {
    fun toApiPushTopics(pushTopics: Set<PushTopic>): List<ApiPushTopic> {
        return pushTopics.mapNotNull { PushTopicConverter.toApiPushTopic(it) }
    }
}
