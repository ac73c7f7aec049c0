/*
 * Draws the card shown when the second half ends, in the same black rounded column as the other
 * matchday items: the timestamped activity text, a fixed end-of-second-half image and the ad
 * banner. The activity is passed unchanged to both the header and the banner.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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

@Composable
fun ItemMatchdayEndSecondHalf(modifier: Modifier = Modifier, matchDayActivity: MatchDayActivity) {
    Column(modifier
        .fillMaxWidth()
        .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))
        .padding(16.dp)) {
        MatchdayCommentWithTimestamp(matchDayActivity = matchDayActivity)
        // Padding precedes clip, so only the image area below the 16dp top gap gets rounded
        // corners. Crop fills that area and trims overflow, and the image carries no content
        // description.
        Image(
            painter = painterResource(id = R.drawable.end_second_half),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        MatchdayAdBanner(Modifier.padding(top = 16.dp), matchDayActivity)
    }
}
