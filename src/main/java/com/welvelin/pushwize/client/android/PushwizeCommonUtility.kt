package com.welvelin.pushwize.client.android

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

internal object PushwizeCommonUtility {

    /**
     * Gets the current version code for this application, based on app package info.
     *
     * @return Version code
     */
    fun getAppVersionCode(packageInfo: PackageInfo?): Long {
        val versionCode: Long
        if (packageInfo == null) {

            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Unable to get PackageInfo")
            }

            // A missing PackageInfo yields 0, which callers cannot tell apart from a real version
            // code of 0.
            versionCode = 0
        } else {
            // longVersionCode is only available from API 28
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.longVersionCode
            } else {
                // The Int code is widened so both branches return Long.
                versionCode = packageInfo.versionCode.toLong()
            }
        }

        return versionCode
    }

    /**
     * Gets the current version code for this application, based on app package info.
     *
     * @return Version code
     */
    @JvmStatic
    fun getAppVersionCode(context: Context): Long {
        return getAppVersionCode(getPackageInfo(context))
    }

    /**
     * @return Application's package info.
     */
    fun getPackageInfo(context: Context): PackageInfo? {
        val packageName = context.packageName
        val packageManager = context.packageManager

        return try {
            // Flags 0 asks for no extra sections of package info.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", String.format("Failed to get application info for package %s", packageName), e)
            }
            // A failed lookup is logged and returned as null, never thrown.
            null
        }

    }
}
