package de.valvator.android.screens.pages

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections
import de.valvator.android.R
import de.valvator.android.data.model.advertisement.AdPlacement

/**
 * Not instantiable; only the companion functions are used. The actions are global in graph_nav, so
 * they work from any destination; the partner and feedback actions carry their page's arguments as
 * defaults.
 */
class PageFragmentDirections private constructor() {
  companion object {
    fun defaultDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_global_defaultDirections)

    fun webDirections(
        pageHandle: String,
        titleRes: Int,
        adPlacement: AdPlacement
    ): NavDirections = MainGraphDirections.pageAction(pageHandle, titleRes, adPlacement)

    fun partnerDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_global_partnerDirections)

    fun feedbackDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_global_feedbackDirections)

    fun settingsDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsDirections)
  }
}
