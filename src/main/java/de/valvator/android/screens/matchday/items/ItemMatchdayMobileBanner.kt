/*
 * Shows a banner ad inside a black rounded box, but only when the MobileBanner carries an ad
 * placement; otherwise it emits nothing. A preview wrapper calls it with a default-constructed
 * model.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.valvator.android.common.compose.ConvenientAdView
import de.valvator.android.data.model.matchday.stream.MobileBanner
import de.valvator.android.theme.BvbTheme

/**
 * Whether this draws anything depends on the default adPlacement of MobileBanner().
 */
@Composable
fun ItemMatchdayMobileBannerPreview() {
    ItemMatchdayMobileBanner(
        mobileBanner = MobileBanner()
    )
}

@Composable
fun ItemMatchdayMobileBanner(
    modifier: Modifier = Modifier,
    mobileBanner: MobileBanner
) {

    // A null placement skips the Box entirely, so no empty black box takes up space in the list.
    mobileBanner.adPlacement?.let { adPlacement ->

        Box(modifier
            .fillMaxWidth()
            .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))) {

            // The padding keeps the ad inset from the box edges, with a larger bottom inset than
            // top.
            ConvenientAdView(
                adPlacement = adPlacement,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                aspectRatio = 6f
            ) {
            }
        }
    }
}
