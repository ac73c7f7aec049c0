/*
 * Renders stream cards for match-phase activities: the start and end of each extra-time half and
 * of the penalty shootout. getActivityIconRes picks the image from the activity's runtime type.
 * The card then shows the timestamped comment, that image if one exists, and the ad banner, all
 * for the same activity.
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
import de.valvator.android.data.model.matchday.stream.EndFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.EndPenaltyShootout
import de.valvator.android.data.model.matchday.stream.EndSecondHalfExtraTime
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.StartFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.StartPenaltyShootout
import de.valvator.android.data.model.matchday.stream.StartSecondHalfExtraTime
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

/**
 * Shows the timetable of a match (beginn, pause, ...)
 */
@Composable
fun ItemMatchdayTimetable(modifier: Modifier = Modifier, matchDayActivity: MatchDayActivity) {
    // Same card layout as the half-start items: the background is drawn before the 16dp padding,
    // so the black rounded card includes the inset.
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
        // For activity types without a drawable, the image is left out entirely. The banner then
        // follows the comment directly, with only its own 16dp top padding as spacing.
        getActivityIconRes(matchDayActivity)?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,

                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxHeight(),
                contentScale = ContentScale.Crop
            )
        }

        // The banner also receives the activity and is placed last, whether or not an image was
        // shown.
        MatchdayAdBanner(
            modifier = Modifier.padding(top = 16.dp),
            matchDayActivity = matchDayActivity
        )
    }
}

/**
 * Returns the drawable to show depending to the type of the time table activity
 * @param matchDayActivity match activity
 * @return drawable, or null if the activity type has none
 */
fun getActivityIconRes(matchDayActivity: MatchDayActivity): Int? {
    // Branches are tested in order against the runtime type. For example, a StartPenaltyShootout
    // activity yields img_time_start_penalty, while any type not listed falls to else and returns
    // null instead of failing.
    return when (matchDayActivity) {
        is StartFirstHalfExtraTime -> R.drawable.img_time_start_fht
        is EndFirstHalfExtraTime -> R.drawable.img_time_end_fht
        is StartSecondHalfExtraTime -> R.drawable.img_time_start_sht
        is EndSecondHalfExtraTime -> R.drawable.img_time_end_sht
        is StartPenaltyShootout -> R.drawable.img_time_start_penalty
        is EndPenaltyShootout -> R.drawable.img_time_end_penalty
        else -> null
    }
}
