package de.valvator.android.common

import android.app.Activity
import android.content.Intent

/**
 * Starts the app again from its launcher activity (the splash) in a fresh task and closes the
 * activities of the current one.
 */
fun restartApp(activity: Activity) {
    val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(intent)
    activity.finishAffinity()
}
