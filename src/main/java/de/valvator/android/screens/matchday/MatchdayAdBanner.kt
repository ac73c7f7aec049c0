/*
 * Draws a match-day stream item's advertisement as a black, rounded box around ConvenientAdView.
 * It draws nothing when the item has no ad placement or its placement is AdPlacement.NONE.
 * NewMatchdayAdBannerPreview feeds it a sample Comment activity.
 */
package de.valvator.android.screens.matchday

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import de.valvator.android.common.compose.ConvenientAdView
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.theme.BvbTheme

import org.threeten.bp.Instant

@Composable
fun MatchdayAdBanner(
    modifier: Modifier = Modifier,
    matchDayActivity: MatchDayActivity
) {
    // Both a null placement and NONE leave this composable empty, so it emits no layout at all.
    matchDayActivity.adPlacement?.let { adPlacement ->
        if (adPlacement != AdPlacement.NONE) {
            Box(
                modifier = modifier.background(
                    BvbTheme.colors.black,
                    shape = RoundedCornerShape(8.dp)
                ),
                contentAlignment = Alignment.Center
            ) {
                // The padding keeps the ad inside the 8dp rounded background, and the empty
                // content leaves the slot above the ad blank.
                ConvenientAdView(
                    adPlacement = adPlacement,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                    content = {}
                )
            }
        }
    }
}

/**
 * Whether anything is drawn depends on the adPlacement this sample Comment carries, which is not
 * set here.
 */
@Composable
fun NewMatchdayAdBannerPreview() {
    MatchdayAdBanner(
        matchDayActivity = Comment(
            id = "comment-id",
            publishedAt = Instant.now(),
            minutesElapsed = 30,
            injuryTimeElapsed = 3,
            comment = "Hello World!"
        ),
    )
}
