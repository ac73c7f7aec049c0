/*
 * Holds two flags read from the Marketing Cloud SDK configuration.
 */
package de.valvator.android.screens.login

import com.salesforce.marketingcloud.MarketingCloudSdk

object MarketingCloud {
    /**
     * Both are read once, on first access to the object; if the SDK isn't ready then, they stay
     * null.
     */
    private val analyticsEnabled =
        if (MarketingCloudSdk.isReady()) MarketingCloudSdk.getInstance()?.marketingCloudConfig?.analyticsEnabled() else null
    private val geofencingEnabled =
        if (MarketingCloudSdk.isReady()) MarketingCloudSdk.getInstance()?.marketingCloudConfig?.geofencingEnabled() else null
}
