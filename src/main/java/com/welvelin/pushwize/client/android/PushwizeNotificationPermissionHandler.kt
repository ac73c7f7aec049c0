/*
 * Requests and checks the POST_NOTIFICATIONS runtime permission from an Activity or a Fragment.
 * Both request paths go through requestNotificationPermissionInternal, which stops when the device
 * is below API 33 or already holds the permission, and only otherwise runs the caller's lambda.
 * That lambda does one of two things. It either hands control back through onDisplayRationale,
 * leaving the app to explain and ask again, or it shows the system dialog, whose result comes back
 * to the activity or fragment under requestCode.
 */
package com.welvelin.pushwize.client.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Helper for requesting permission to post notifications on Android 33+.
 */
object PushwizeNotificationPermissionHandler {
    /**
     * For example, on API 33 with the permission denied once before, the rationale check is true,
     * so only onDisplayRationale runs and no dialog appears. On a first request the check is false
     * and the system dialog is shown.
     */
    @JvmStatic
    fun requestNotificationPermission(
        activity: Activity,
        requestCode: Int,
        onDisplayRationale: () -> Unit
    ) {
        requestNotificationPermissionInternal(activity) {
            when {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) -> {
                    // Notification permission is denied but should be displayed without checkbox.
                    onDisplayRationale.invoke()
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    // Request permission by showing system popup
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        requestCode
                    )
                }
            }
        }
    }

    @JvmStatic
    fun requestNotificationPermission(
        fragment: Fragment,
        requestCode: Int,
        onDisplayRationale: () -> Unit
    ) {
        // An unattached fragment has no context, so the call returns silently without asking.
        val context = fragment.context ?: return
        requestNotificationPermissionInternal(context) {
            when {
                // Notification permission is denied but should be displayed without checkbox.
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    onDisplayRationale.invoke()
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    // Request permission by showing system popup
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        requestCode
                    )
                }
            }
        }
    }

    /**
     * Below API 33 notifications need no runtime grant, so this reports true without looking up
     * any permission.
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS, context)
            }
            else -> {
                true
            }
        }

    private fun isPermissionGranted(permission: String, context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun requestNotificationPermissionInternal(
        context: Context,
        onRequestPermission: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.i("Pushwize", "No need to check notification permission. Device has it by default.")
            }
            return
        }

        // Reuses the public check, so the same API 33 test and grant lookup decide both what
        // hasNotificationPermission reports and whether a request is made at all.
        if (!hasNotificationPermission(context)) {
            onRequestPermission.invoke()
        } else if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Notification permission already granted.")
        }
    }
}
