package de.valvator.android.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velrolia.sdk_core.Advertisement
import de.valvator.android.data.model.advertisement.AdPlacement

/**
 * Shows the ad of [adPlacement] once [advertisement] (a load of that placement) has succeeded;
 * while it loads, after an error and without a placement it draws nothing. An [expanded] ad fills
 * its space instead of keeping the ad's own aspect ratio.
 */
@Composable
fun AdView(
    advertisement: Advertisement.State,
    adPlacement: AdPlacement?,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    if (advertisement !is Advertisement.State.Success || adPlacement == null) return
    ConvenientAdView(adPlacement, modifier, disableAspectRatio = expanded)
}
