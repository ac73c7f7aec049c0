/*
 * Holds Compose lambdas for a debug screen in an object, so each is created once and reused: a
 * small save-button label, a larger hint text, and a white top app bar titled with that hint.
 */
package de.valvator.android.screens.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

object ComposableSingletons {

  object DebugLoginFragmentLambdas {

    /**
     * The RowScope receiver fits content slots typed RowScope.() -> Unit, such as a Material
     * Button's.
     */
    val buttonLambda: @Composable RowScope.() -> Unit =
      {
        Text(
            text = stringResource(id = R.string.fcm_debugging_save_button),
            style = BvbTheme.typography.sm
        )
      }

    val labelLambda: @Composable () -> Unit =
      {
        Text(
            text = stringResource(id = R.string.fcm_debugging_hint),
            style = BvbTheme.typography.md
        )
      }

    /**
     * Reuses labelLambda as the title, so changing the hint text or style also changes the bar
     * title.
     */
    val appBarLambda: @Composable () -> Unit =
      {
        TopAppBar(title = labelLambda, backgroundColor = Color.White)
      }

  }
}
