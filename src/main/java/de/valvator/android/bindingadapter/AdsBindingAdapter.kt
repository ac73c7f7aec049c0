/*
 * Connects views to ad placements: loadConvenientAd renders a placement into a ComposeView inside
 * MaterialTheme, and loadAd hands an interstitial load to AdManager with the view's context.
 */
package de.valvator.android.bindingadapter

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrolia.sdk_core.Advertisement
import de.valvator.android.advertising.AdManager
import de.valvator.android.common.compose.AdView
import de.valvator.android.common.compose.ConvenientAdView
import de.valvator.android.data.model.advertisement.AdPlacement

fun loadConvenientAd(
    view: ComposeView,
    adPlacement: AdPlacement,
    expanded: Boolean?,
    padding: Float?,
) {
    // A null flag counts as collapsed; when expanded, the ad view's aspect ratio is disabled.
    val isExpanded = expanded ?: false
    // Disposes the composition when the view tree's lifecycle is destroyed rather than when the
    // view detaches.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
        MaterialTheme {
            ConvenientAdView(
                adPlacement,
                modifier = padding?.let { Modifier.padding(it.dp) } ?: Modifier,
                disableAspectRatio = isExpanded,
            ) {}
        }
    }
}

fun loadAd(view: View, adPlacement: AdPlacement) {
    AdManager.loadInterstitialAd(adPlacement, view.context)
}

@Composable
private fun LoadAdContent(
    state: Advertisement.State,
    expanded: Boolean,
) {
    MaterialTheme {
        AdView(state, null, expanded = expanded)
    }
}
