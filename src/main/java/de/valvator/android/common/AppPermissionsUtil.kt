/*
 * Checks and requests runtime permissions for camera, storage and location, and opens this app's
 * system settings page. The has-checks compare ContextCompat's result with PERMISSION_GRANTED for
 * a Context. The request calls go through a Fragment, so each result reaches that fragment's
 * permission callback, which must match on the request code passed here.
 */
package de.valvator.android.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object AppPermissionsUtil {

    private fun hasPermission(context: Context, permission: String): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(context, permission)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    fun hasCameraPermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.CAMERA)


    fun hasStoragePermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)


    /**
     * Returns true only when both fine and coarse location are granted; either one alone gives
     * false.
     */
    fun hasLocationPermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun openAppSettings(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        // NEW_TASK is needed to start the settings screen from a Context that is not an Activity,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    fun requestCameraPermission(fragment: Fragment) {
        // The fragment's result callback must compare against these exact codes: 999 here, 111 for
        // storage and 1997 for location.
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 999)
    }

    fun requestStoragePermission(fragment: Fragment) {
        // Asks for both read and write, while hasStoragePermission checks only the write
        // permission.
        fragment.requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), 111
        )
    }

    fun requestLocationPermission(fragment: Fragment) {
        fragment.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), 1997
        )
    }

}
