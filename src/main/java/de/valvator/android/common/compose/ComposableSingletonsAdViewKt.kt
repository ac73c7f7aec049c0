package de.valvator.android.common.compose

import androidx.compose.runtime.Composable

/**
 * Holds one shared empty lambda, so every caller gets the same instance, which draws nothing.
 */
object ComposableSingletonsAdViewKt {
    /**
     * Empty composable content used by the ad view.
     */
    val adViewLambda: @Composable () -> Unit = {
    }
}
