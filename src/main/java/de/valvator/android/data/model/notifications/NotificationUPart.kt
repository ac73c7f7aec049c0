/*
 * Pairs a PushTag with optional NotificationData, read by Gson from "tag" and "data".
 */
package de.valvator.android.data.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationUPart(
    @SerializedName("tag")
    val tag: PushTag,
    @SerializedName("data")
    val data: NotificationData?
)
