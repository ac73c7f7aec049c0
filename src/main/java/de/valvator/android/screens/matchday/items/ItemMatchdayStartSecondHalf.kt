/*
 * Renders the stream card for the second-half kickoff: the activity's timestamped comment, a fixed
 * second-half image and the ad banner for the same activity, stacked in a black card with 8dp
 * corners.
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
 * Shows the second half start
 */
@Composable
fun ItemMatchdayStartSecondHalf(modifier: Modifier = Modifier, matchDayActivity: MatchDayActivity) {
    // Padding is applied after background, so the black shape also covers the padding area and the
    // children are inset by 16dp.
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
        // Clipping after the top padding rounds only the image area. ContentScale.Crop scales the
        // image to fill and trims what overflows, and the null content description keeps screen
        // readers from announcing it.
        Image(
            painter = painterResource(R.drawable.img_md_sht_start),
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
