/*
 * Gson parses a success and message envelope whose data object nests a SubscriptionStatus.
 */
package de.valvator.android.network.bvbid.model

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: SubscriptionStatus
)
