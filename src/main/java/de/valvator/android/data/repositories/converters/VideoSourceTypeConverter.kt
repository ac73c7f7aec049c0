/*
 * Maps a source type string to VideoSourceType. Matching is case-sensitive, so "YouTube", null or
 * unknown text gives UNKNOWN.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.news.VideoSourceType

object VideoSourceTypeConverter {
    fun toVideoSourceType(sourceTypeString: String?) = when (sourceTypeString) {
        "youtube" -> VideoSourceType.YOUTUBE
        "custom" -> VideoSourceType.CUSTOM
        else -> VideoSourceType.UNKNOWN
    }
}
