/*
 * Renders the matchday stream card for the start of the first half as a black card with rounded
 * corners. The given activity goes to the timestamped comment and to the ad banner, with a fixed
 * first-half image between them.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

/**
 * Shows the first half start
 */
@Composable
fun ItemMatchdayStartFirstHalf(modifier: Modifier = Modifier, matchDayActivity: MatchDayActivity) {
    // The background is drawn before the padding, so the black rounded card spans the full width
    // and the content sits 16dp inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = BvbTheme.colors.black,
                RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
    ) {
        MatchdayCommentWithTimestamp(matchDayActivity = matchDayActivity)
        // Padding comes before clip, so the 8dp rounded clip shapes the image itself and not the
        // gap above it. Crop fills the bounds and cuts off whatever overflows.
        Image(
            painter = painterResource(R.drawable.img_md_fht_start),
            contentDescription = null,

            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxHeight(),
            contentScale = ContentScale.Crop
        )
        MatchdayAdBanner(
            modifier = Modifier.padding(top = 16.dp),
            matchDayActivity = matchDayActivity
        )
    }
}
