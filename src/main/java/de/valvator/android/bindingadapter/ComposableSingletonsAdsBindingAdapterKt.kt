package de.valvator.android.bindingadapter

import androidx.compose.runtime.Composable

object ComposableSingletonsAdsBindingAdapterKt {
  /**
   * Holds the same lambda instance as ComposableSingletonsAdsBindingAdapterKt1.content; no new
   * composable is created.
   */
  val adsComposable: @Composable () -> Unit = ComposableSingletonsAdsBindingAdapterKt1.content
}
