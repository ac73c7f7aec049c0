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
 * Decides which location permissions to request and turns request results and current grants into
 * a PushwizeLocationPermissionState.
 */
object PushwizeLocationPermissionHandler {

    /**
     * Request location permissions, needs to be called from a classes that extends Activity
     *
     * @param activity: Caller activity, receives the permission result in onRequestPermissionResult
     * @param foregroundPermission `ACCESS_FINE_LOCATION` or `ACCESS_COARSE_LOCATION`
     * @param requestCode: Integer request code originating from the caller
     */
    fun requestLocationPermissions(activity: Activity, foregroundPermission: String, requestCode: Int) {
        // A null result means nothing is requested, so no dialog appears and the activity gets no
        // permission callback.
        getPermissionsToRequest(activity, foregroundPermission)?.let {
            ActivityCompat.requestPermissions(activity, it, requestCode)
        }
    }

    /**
     * Request location permissions, needs to be called from a classes that extends Fragment
     *
     * @param fragment: Caller fragment, receives the permission result in onRequestPermissionResult
     * @param foregroundPermission `ACCESS_FINE_LOCATION` or `ACCESS_COARSE_LOCATION`
     * @param requestCode: Integer request code originating from the caller
     */
    fun requestLocationPermissions(fragment: Fragment, foregroundPermission: String, requestCode: Int) {
        // fragment.context is null when the fragment is detached; that case is logged below and
        // nothing is requested.
        getPermissionsToRequest(fragment.context, foregroundPermission)?.let {
            fragment.requestPermissions(it, requestCode)
        }
    }

    private fun getPermissionsToRequest(context: Context?, foregroundPermission: String): Array<String>? {
        // The background permission is rejected as the foreground argument, and no request is
        // made.
        when (foregroundPermission) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "PushwizeLocationPermissionHandler: background permission was given instead of foreground permission, please use the correct permissions")
                }

                return null
            }
        }

        if (context != null) {
            return when (getLocationPermissionState(context, foregroundPermission)) {
                PushwizeLocationPermissionState.FOREGROUND_ONLY -> {
                    // On Q and later only the background upgrade is asked for. Below Q this branch
                    // is not reached, because hasBackgroundPermission is always true there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else {
                        null
                    }
                }

                PushwizeLocationPermissionState.ALL_DENIED -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From Android S on, background location is not requested together with the foreground permission.
                        // Fine location is requested together with coarse location.
                        if (foregroundPermission == Manifest.permission.ACCESS_FINE_LOCATION) {
                            arrayOf(foregroundPermission, Manifest.permission.ACCESS_COARSE_LOCATION)
                        } else {
                            arrayOf(foregroundPermission)
                        }
                    } else {
                        // On Q and R, background is requested in the same dialog as the foreground
                        // permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            arrayOf(foregroundPermission, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        } else {
                            arrayOf(foregroundPermission)
                        }
                    }
                }

                else -> {
                    // ALL_GRANTED needs no request.
                    null
                }
            }
        }

        // Reached only when the context is null, because every branch above returns.
        if (PushwizeLog.LOG_ENABLED) {
            Log.e("Pushwize", "PushwizeLocationPermissionHandler: Context is not available, unable to initiate permission request")
        }
        return null
    }

    private fun isPermissionGranted(permission: String, context: Context): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission)
    }

    fun getLocationPermissionResult(permissions: Array<String>, grantResults: IntArray): PushwizeLocationPermissionState {
        var foreground = false
        var background = false

        // Fine and coarse both write foreground, so the later entry wins. For example, [FINE
        // denied, COARSE granted] gives true, while the reverse order gives false.
        permissions.forEachIndexed { index, permission ->
            when (permission) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION ->
                    background = (grantResults[index] == PackageManager.PERMISSION_GRANTED)

                Manifest.permission.ACCESS_FINE_LOCATION ->
                    foreground = (grantResults[index] == PackageManager.PERMISSION_GRANTED)

                Manifest.permission.ACCESS_COARSE_LOCATION ->
                    foreground = (grantResults[index] == PackageManager.PERMISSION_GRANTED)
            }
        }

        // Background location can only be granted on top of a foreground grant, so a granted
        // background entry also means foreground is granted.
        return PushwizeLocationPermissionState.getPermissionState(foreground || background, background)
    }

    fun getLocationPermissionState(context: Context, foregroundPermission: String): PushwizeLocationPermissionState {
        // A coarse grant alone satisfies a fine request, so approximate-only location counts as
        // foreground.
        val hasForegroundPermission = if (foregroundPermission == Manifest.permission.ACCESS_FINE_LOCATION) {
            isPermissionGranted(foregroundPermission, context) || isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, context)
        } else {
            isPermissionGranted(foregroundPermission, context)
        }

        val hasBackgroundPermission = hasBackgroundPermission(context)

        return PushwizeLocationPermissionState.getPermissionState(hasForegroundPermission, hasBackgroundPermission)
    }

    fun hasBackgroundPermission(context: Context): Boolean {
        // Below Q the foreground grant already covers background, so this always reports true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
