package de.valvator.android.common.compose

import androidx.compose.runtime.Composable

/**
 * One shared empty content lambda; every caller gets the same instance, which draws nothing.
 */
object ComposableSingletonsConvenientAdViewKt {
    /**
     * Empty composable content used by the convenient ad view.
     */
    val convenientAdViewLambda: @Composable () -> Unit = {
    }
}
