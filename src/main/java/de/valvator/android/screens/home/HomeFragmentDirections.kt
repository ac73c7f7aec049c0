/*
 * Builds the home screen's only navigation action, the one to filter status, which carries no
 * arguments.
 */
package de.valvator.android.screens.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.valvator.android.R

/**
 * The private constructor leaves callers only the companion function.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun actionToFilterStatus(): NavDirections = ActionOnlyNavDirections(R.id.action_to_filter_status)
  }
}
