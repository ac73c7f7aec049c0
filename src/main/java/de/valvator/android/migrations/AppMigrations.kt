package de.valvator.android.migrations

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import de.valvator.android.data.SharedPrefsMigration
import de.valvator.android.screens.notifications.NotificationsViewModel

/**
 * Runs once per installed version (MainActivity, on every start): after an install or an update the push tags are
 * registered again under the names this version gives them, then the version is stored as migrated.
 */
class AppMigrations(
    private val notificationsViewModel: NotificationsViewModel,
    private val context: Context,
) {
    fun migrate() {
        val versionCode = PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toInt()
        if (SharedPrefsMigration.lastMigratedVersionCode >= versionCode) return
        notificationsViewModel.registerTags(context)
        SharedPrefsMigration.lastMigratedVersionCode = versionCode
    }
}
