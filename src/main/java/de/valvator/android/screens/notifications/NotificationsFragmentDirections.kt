package de.valvator.android.screens.notifications

import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections

class NotificationsFragmentDirections private constructor() {
    companion object {
        /**
         * Only route offered here: it hands back the shared main-graph settings action unchanged.
         */
        fun toSettings(): NavDirections = MainGraphDirections.toSettings()
    }
}
