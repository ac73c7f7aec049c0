package de.valvator.android.screens.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.valvator.android.R

class NotificationsFragmentDirections private constructor() {
    companion object {
        /**
         * Only route offered here: the graph's global settings action.
         */
        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsDirections)
    }
}
