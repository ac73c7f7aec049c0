/*
 * Maps a foreground flag and a background flag to one of three location permission states through
 * getPermissionState; background is only counted when foreground is also granted, so four input
 * pairs collapse into three states.
 */
package com.welvelin.pushwize.client.android

import android.util.Log
import androidx.annotation.Keep

@Keep
enum class PushwizeLocationPermissionState {
    FOREGROUND_ONLY,
    ALL_GRANTED,
    ALL_DENIED;

    companion object {
        fun getPermissionState(isForegroundGranted: Boolean, isBackgroundGranted: Boolean): PushwizeLocationPermissionState {
            return when {
                isForegroundGranted && isBackgroundGranted -> ALL_GRANTED
                isForegroundGranted -> FOREGROUND_ONLY
                else -> {
                    if (PushwizeLog.LOG_ENABLED) {
                        if (isBackgroundGranted) {
                            // should not happen
                            Log.w("Pushwize", "PushwizeLocationPermissionState: Invalid permission state. Background location permission granted, but foreground not.")
                        }
                    }

                    // A background grant alone still counts as denied: (false, true) returns
                    // ALL_DENIED and only logs a warning when logging is on.
                    ALL_DENIED
                }
            }
        }
    }
}
