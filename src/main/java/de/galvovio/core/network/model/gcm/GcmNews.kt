/*
 * Carries one news id from a gcm payload, and a missing key leaves it at 0.
 */
package de.galvovio.core.network.model.gcm

import com.google.gson.annotations.SerializedName

data class GcmNews(
        @SerializedName("news_id") val newsId: Int = 0
)
