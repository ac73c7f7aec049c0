/*
 * Pairs a notification's topic, read from the JSON key tag, with its optional data.
 */
package de.valvator.android.network.notifications.model

import com.google.gson.annotations.SerializedName

data class NotificationUPart(
    @SerializedName("tag")
    val topic: PushTopic,
    @SerializedName("data")
    val data: NotificationData?,
)
