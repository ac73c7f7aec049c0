/*
 * Translates push topics between the network enum and the app enum. Unlike tags, an unrecognised
 * API string maps to PushTopic.UNKNOWN instead of null. Converting back returns null for UNKNOWN,
 * since the network enum has only NEWS and MATCH_DAY_STREAM.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.notifications.PushTopic
import de.valvator.android.network.notifications.model.PushTopic as ApiPushTopic

object PushTopicConverter {
    fun toPushTopic(pushTopic: ApiPushTopic): PushTopic {
        return when (pushTopic) {
            ApiPushTopic.NEWS -> PushTopic.NEWS
            ApiPushTopic.MATCH_DAY_STREAM -> PushTopic.MATCH_DAY_STREAM
        }
    }

    fun fromApiTag(pushTopicApiTag: String): PushTopic {
        val pushTopic = ApiPushTopic.fromApiTag(pushTopicApiTag) ?: return PushTopic.UNKNOWN
        return toPushTopic(pushTopic)
    }

    fun toApiPushTopic(pushTopic: PushTopic): ApiPushTopic? {
        return when (pushTopic) {
            PushTopic.NEWS -> ApiPushTopic.NEWS
            PushTopic.MATCH_DAY_STREAM -> ApiPushTopic.MATCH_DAY_STREAM
            PushTopic.UNKNOWN -> null
        }
    }
}
