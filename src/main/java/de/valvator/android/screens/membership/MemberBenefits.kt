/*
 * Shows a title, a horizontally snapping row of benefit tiles and a row of indicator dots under
 * it. loggedIn chooses both the title string and how many tiles appear (5 or 4). The same count
 * drives the tiles and the dots, so there is one dot per tile. A single LazyListState links the
 * two rows: the tile row scrolls it, and each dot reads its visible items to decide whether it is
 * the highlighted one.
 */
package de.valvator.android.screens.membership

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MemberBenefits(loggedIn: Boolean = false) {
    // Remembered across recompositions and shared by the LazyRow, its snap fling behaviour and the
    // dot row, so all three see the same scroll position.
    val lazyListState = rememberLazyListState()
    val title = if (loggedIn) R.string.member_benefits_title_benefits else R.string.member_benefits__title
    // The count must stay within the when cases 0 to 4, because a higher index would add an item
    // that draws nothing.
    val count = if (loggedIn) 5 else 4
    Column(
        modifier = Modifier.padding(top = 35.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(title),
            color = BvbTheme.colors.yellow,
            style = BvbTheme.typography.base
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = lazyListState)
        ) {
            // Items are fixed by index, so the calendar tile at index 4 only exists when count is
            // 5, that is, when logged in.
            repeat(count) { index ->
                item {
                    when (index) {
                        0 -> MemberBenefitItem(
                            iconId = R.drawable.ic_social_media,
                            titleId = R.string.member_benefit_item_title_social_media_contact
                        )

                        1 -> MemberBenefitItem(
                            iconId = R.drawable.ic_membership_card,
                            titleId = R.string.member_benefit_item_title_membership_card
                        )

                        2 -> MemberBenefitItem(
                            iconId = R.drawable.ic_check_in,
                            titleId = R.string.member_benefit_item_title_check_in
                        )

                        3 -> MemberBenefitItem(
                            iconId = R.drawable.ic_news,
                            titleId = R.string.member_benefit_item_title_actual_news
                        )

                        4 -> MemberBenefitItem(
                            iconId = R.drawable.ic_calendar,
                            titleId = R.string.member_benefit_item_title_calendar
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.Companion.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Reading layoutInfo during composition makes the dots recompose as the visible items
            // change while scrolling.
            repeat(count) { index ->
                val visibleItems = lazyListState.layoutInfo.visibleItemsInfo
                // Middle of the visible range; at the list edges it leans towards the first or last item
                val center = if (visibleItems.isEmpty()) null
                else {
                    // Example: visible indices 1 to 3 give 2.0, so the centre is 2. Visible
                    // indices 1 to 2 give 1.5, which roundToInt turns into 2.
                    val value =
                        (visibleItems.last().index.toDouble() + visibleItems.first().index) / 2
                    // At the start, visible 0 to 1 gives 0.5, and floor lights dot 0. At the end
                    // with count 5, visible 3 to 4 gives 3.5, and ceil lights dot 4. The first
                    // check wins when both ends are visible: 0 to 3 gives 1.5, which floors to 1.
                    when {
                        visibleItems.first().index == 0 -> floor(value).toInt()
                        visibleItems.last().index == count - 1 -> ceil(value).toInt()
                        else -> value.roundToInt()
                    }
                }
                // A null centre, when nothing is laid out yet, matches no index, so every dot
                // stays grey.
                val backgroundColor = if (center == index) BvbTheme.colors.yellow
                    else BvbTheme.colors.grey7d

                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(color = backgroundColor, shape = CircleShape)
                        .padding(4.dp)
                )
            }
        }
    }
}

/**
 * Previews the logged-in variant with the benefits title and five tiles.
 */
@Preview(showBackground = true)
@Composable
fun MemberBenefitsLoggedInPreview() {
    MemberBenefits(loggedIn = true)
}

/**
 * Previews the default logged-out variant with four tiles and four dots.
 */
@Preview(showBackground = true)
@Composable
fun MemberBenefitsLoggedOutPreview() {
    MemberBenefits()
}
