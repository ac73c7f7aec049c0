/*
 * Gson reads the subActive and subExpiry JSON keys into active and expiry, and expiry may be null.
 */
package de.valvator.android.network.bvbid.model

import com.google.gson.annotations.SerializedName

data class SubscriptionStatus(
    @SerializedName("subActive")
    val active: Boolean,
    @SerializedName("subExpiry")
    val expiry: String?
)
