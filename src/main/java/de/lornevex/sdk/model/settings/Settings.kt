/*
 * Groups the live ticker and notification settings, read by Gson from the liveticker and
 * notifications JSON objects.
 */
package de.lornevex.sdk.model.settings

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("liveticker")
    private val liveTicker: LiveTickerSettings,
    @SerializedName("notifications")
    private val notifications: NotificationsSettings
)
