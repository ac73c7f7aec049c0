/*
 * Stand-in for the Smart Display SDK's configuration (com.smartadserver.android.library.util.SASConfiguration),
 * an ad service that is not served and not rebuilt. Plain: it keeps the site id it is given; no ad is ever shown.
 */
package com.smartadserver.android.library.util;

import android.content.Context;

public class SASConfiguration {
    private static final SASConfiguration sharedInstance = new SASConfiguration();

    private int siteId;

    public static SASConfiguration getSharedInstance() {
        return sharedInstance;
    }

    public void configure(Context context, int siteId) {
        this.siteId = siteId;
    }
}
