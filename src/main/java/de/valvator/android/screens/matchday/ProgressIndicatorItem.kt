/*
 * Shows the shared list progress indicator as an item inside a lazy list.
 */
package de.valvator.android.screens.matchday

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import de.valvator.android.common.compose.ListProgressIndicator

@Composable
fun LazyItemScope.showProgressIndicator() {
    ListProgressIndicator()
}
