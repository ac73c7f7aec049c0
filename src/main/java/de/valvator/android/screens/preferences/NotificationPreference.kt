/*
 * Shows a preference row that opens the system notification settings for this app. The row is
 * clickable, and its warning text is shown, only when notifications are disabled at construction
 * time. The layout comes from a custom resource.
 */
package de.valvator.android.screens.preferences

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import de.valvator.android.R

@Suppress("KotlinConstantConditions")
class NotificationPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    /**
     * Read once when the preference is built. A later change in system settings shows up only when
     * a new instance is created, such as after the rebuild in
     * NotificationPreferencesFragment.onResume.
     */
    private val notificationsDisabled: Boolean =
        !NotificationManagerCompat.from(context).areNotificationsEnabled()
    private var warningView: TextView? = null

    init {
        layoutResource = R.layout.preference_disabled_notification
    }

    /**
     * When notifications are enabled, the row cannot be selected, so onClick is not reached.
     */
    override fun isSelectable(): Boolean {
        return notificationsDisabled
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        warningView = holder.itemView.findViewById(R.id.disabledNotificationDescription)
        // The warning view is looked up on each bind. If the layout lacks it, nothing happens.
        warningView?.run { visibility = if (notificationsDisabled) View.VISIBLE else View.GONE }
    }

    override fun onClick() {
        val intent = Intent()
        val pkg = context.packageName
        // The package and uid extras are sent under both the older keys and the
        // Settings.EXTRA_APP_PACKAGE key, so that the intent works across Android versions.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", pkg)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", pkg)
        context.startActivity(intent)
    }
}
