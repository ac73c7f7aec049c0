package com.quasatia.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public class WindowTypes {

    /** The window type of an overlay; before Android 8 one above the lock screen when that is allowed. */
    public static int getOverlayType(Context context, boolean canShowOnLockScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return canShowOnLockScreen ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
