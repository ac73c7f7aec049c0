/*
 * Stand-in for the Smart Display SDK's resource class (com.smartadserver.android.coresdk.R), an ad service that is
 * not served: its one id that the app's layouts use is the app's own id of that name in the shared resource table.
 */
package com.smartadserver.android.coresdk;

public final class R {
    public static final class id {
        public static final int divider = de.valvator.android.R.id.divider;
    }
}
