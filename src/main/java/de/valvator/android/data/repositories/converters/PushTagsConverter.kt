/*
 * Converts raw API tag strings to app PushTags, dropping every string that maps to no known tag.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.notifications.PushTag

object PushTagsConverter {
    fun toPushTags(tags: Set<String>): Set<PushTag> {
        return tags.mapNotNull { PushTagConverter.fromApiTag(it) }.toSet()
    }
}
