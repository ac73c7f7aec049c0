/*
 * Draws the card shown when the first half ends, stacked in a black rounded column: the
 * timestamped activity text, a fixed half-time image and the ad banner. The same activity object
 * feeds both the header and the banner.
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
fun ItemMatchdayEndFirstHalf(modifier: Modifier = Modifier, matchDayActivity: MatchDayActivity) {
    Column(modifier
        .fillMaxWidth()
        .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))
        .padding(16.dp)) {
        MatchdayCommentWithTimestamp(matchDayActivity = matchDayActivity)
        // Padding comes before clip, so the 16dp gap sits outside the rounded corners and only the
        // picture itself is clipped. Crop scales the drawable to fill that area and cuts off what
        // overflows, and a null contentDescription keeps accessibility services from announcing
        // it.
        Image(
            painter = painterResource(id = R.drawable.end_first_half),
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
