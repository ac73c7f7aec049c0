package de.galvovio.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

/**
 * Facts about the installed app on this device.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * @return the app's version code, or 0 when the package manager does not know the app
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersion(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            L.warn("Could not get the app version: " + e);
            return 0;
        }
    }
}
