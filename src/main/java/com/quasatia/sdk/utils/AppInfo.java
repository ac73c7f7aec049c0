/*
 * Reads the running app's own version code from the package manager; lookup failures reach the
 * caller.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
