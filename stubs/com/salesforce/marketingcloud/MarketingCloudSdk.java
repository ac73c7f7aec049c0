/*
 * Stand-in for the Marketing Cloud SDK's entry (com.salesforce.marketingcloud.MarketingCloudSdk), a marketing
 * service that is not served and not rebuilt. Plain: nothing initialises it, so it is never ready and has no
 * instance.
 */
package com.salesforce.marketingcloud;

import androidx.annotation.Nullable;

public class MarketingCloudSdk {

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    private final MarketingCloudConfig marketingCloudConfig;

    private MarketingCloudSdk(MarketingCloudConfig marketingCloudConfig) {
        this.marketingCloudConfig = marketingCloudConfig;
    }

    public static boolean isReady() {
        return false;
    }

    @Nullable
    public static MarketingCloudSdk getInstance() {
        return null;
    }

    public MarketingCloudConfig getMarketingCloudConfig() {
        return marketingCloudConfig;
    }
}
