/*
 * Holds a composable lambda that draws the uppercased ad label from string resources, with 8 dp of
 * bottom padding and the theme's grey7d colour and md text style.
 */
package de.valvator.android.bindingadapter

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

object ComposableSingletonsAdsBindingAdapterKt {
  /**
   * Being a val on an object, this is a single lambda instance that every caller shares.
   */
  val adsComposable: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.ad).uppercase(),
      modifier = Modifier.padding(bottom = 8.dp),
      color = BvbTheme.colors.grey7d,
      style = BvbTheme.typography.md,
    )
  }
}
