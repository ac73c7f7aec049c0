/*
 * Stand-in for the Marketing Cloud SDK's resource class (com.salesforce.marketingcloud.R), a marketing service
 * that is not served: the theme attribute the app reads through it is the material library's, in the shared
 * resource table.
 */
package com.salesforce.marketingcloud;

public final class R {
    public static final class attr {
        public static final int colorOnBackground = com.google.android.material.R.attr.colorOnBackground;
    }
}
