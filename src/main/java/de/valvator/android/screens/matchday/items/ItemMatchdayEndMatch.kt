/*
 * Draws the card shown when the match ends, choosing between a win image and a lose image from the
 * final score. The EndMatch value is passed whole to the timestamp header, the image choice and
 * the ad banner, so all three read the same result.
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
import de.valvator.android.data.model.matchday.stream.EndMatch
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemMatchdayEndMatch(modifier: Modifier = Modifier, endMatch: EndMatch) {
    Column(modifier
        .fillMaxWidth()
        .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))
        .padding(16.dp)) {
        MatchdayCommentWithTimestamp(matchDayActivity = endMatch)
        Image(
            painter = painterResource(
                // club id 2 winning, whether at home or away, picks the win image
                id = if ((endMatch.homeClubId == 2 && endMatch.homeScore > endMatch.guestScore)
                    || (endMatch.guestClubId == 2 && endMatch.guestScore > endMatch.homeScore)
                ) R.drawable.end_match_win else R.drawable.end_match_lose
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        MatchdayAdBanner(Modifier.padding(top = 16.dp), endMatch)
    }
}
