/*
 * Stand-in for the Marketing Cloud SDK's configuration (com.salesforce.marketingcloud.MarketingCloudConfig), a
 * marketing service that is not served: which of its features are on.
 */
package com.salesforce.marketingcloud;

public class MarketingCloudConfig {
    private final boolean analyticsEnabled;
    private final boolean geofencingEnabled;

    public MarketingCloudConfig(boolean analyticsEnabled, boolean geofencingEnabled) {
        this.analyticsEnabled = analyticsEnabled;
        this.geofencingEnabled = geofencingEnabled;
    }

    public boolean analyticsEnabled() {
        return analyticsEnabled;
    }

    public boolean geofencingEnabled() {
        return geofencingEnabled;
    }
}
