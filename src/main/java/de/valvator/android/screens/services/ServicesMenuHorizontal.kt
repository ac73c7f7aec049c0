/*
 * Shows a titled, horizontally scrolling strip of service tiles, with an invisible tap zone at
 * each edge that pages the strip. The caller passes the tiles to show and a listener that receives
 * the tapped tile's ServicesMenuContent value. It also passes a starting scroll offset, and
 * receives the final offset through onSaveScrollPosition when the strip leaves composition, so it
 * can pass that offset back next time. Paging steps are worked out in whole pixels from the
 * picture width, the 6 dp gap and the screen width, all converted with the current density.
 */
package de.valvator.android.screens.services

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme
import kotlinx.coroutines.launch

/**
 * Tiles appear in the order of visibleItems; a value listed twice is drawn twice, and values
 * outside the four handled cases take no space.
 */
@Composable
fun ServicesMenuHorizontal(
    visibleItems: List<ServicesMenuContent>,
    servicesMenuClickListener: ServicesMenuClickListener,
    initialScrollPosition: Int,
    onSaveScrollPosition: (Int) -> Unit,
) {

    val pictureWidth = 236.dp
    // Height of both edge tap zones, whose width is fixed at 42 dp further down.
    val buttonHeight = 167.dp

    // Truncated to whole pixels so the paging arithmetic stays in Int, the type of ScrollState
    // offsets.
    val pictureWidthPx = with(LocalDensity.current) { pictureWidth.toPx() }.toInt()
    val configuration = LocalConfiguration.current
    val screenWidthPx = with(LocalDensity.current) { configuration.screenWidthDp.dp.toPx() }
    val spacedBy = 6.dp
    val spacedByPx = with(LocalDensity.current) { spacedBy.toPx() }.toInt()

    // Left margin that would centre one picture on screen. Example at density 3 on a 1080 px wide
    // screen: the picture is 708 px, so (1080 - 708) / 2 = 186. The margin is negative when the
    // picture is wider than the screen.
    val expectedPadding = ((screenWidthPx.toInt() - pictureWidthPx) / 2f).toInt()

    // initialScrollPosition is used only when this state is first created; later changes to the
    // argument do not move the row.
    val scrollState = rememberScrollState(initial = initialScrollPosition)
    val coroutineScope = rememberCoroutineScope()

    Column {
        Text(
            stringResource(R.string.mnu_services_horizontal_title).uppercase(),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            color = BvbTheme.colors.white,
            style = BvbTheme.typography.base,
        )


        Box {
            Row(
                modifier = Modifier
                    .horizontalScroll(scrollState, true),
            ) {

                // Each tile sits in a Box with end padding spacedBy, so one full paging step is
                // pictureWidthPx + spacedByPx (708 + 18 = 726 px at density 3).
                visibleItems.map {
                    when (it) {
                        ServicesMenuContent.EXPERIENCE -> {

                            Box(
                                Modifier.padding(end = spacedBy)
                            ) {
                                BorussiaExperienceItem(
                                    R.drawable.borussia_experience_verein,
                                    R.string.mnu_experience_club
                                ) {
                                    // Each tile reports its own fixed enum value, whatever its
                                    // index in visibleItems.
                                    servicesMenuClickListener.dispatchMenuClick(
                                        ServicesMenuContent.EXPERIENCE
                                    )
                                }

                            }
                        }

                        ServicesMenuContent.STADIUM_TOUR -> {
                            Box(
                                Modifier.padding(end = spacedBy)
                            ) {
                                BorussiaExperienceItem(
                                    R.drawable.borussia_experience_stadiumtour,
                                    R.string.mnu_experience_stadium_tour_title
                                ) {
                                    servicesMenuClickListener.dispatchMenuClick(
                                        ServicesMenuContent.STADIUM_TOUR
                                    )
                                }

                            }
                        }

                        ServicesMenuContent.BORUSSEUM -> {
                            Box(
                                Modifier.padding(end = spacedBy)
                            ) {
                                BorussiaExperienceItem(
                                    R.drawable.borussia_experience_behind_the_scence,
                                    R.string.mnu_experience_borussia_tour_title
                                ) {
                                    servicesMenuClickListener.dispatchMenuClick(
                                        ServicesMenuContent.BORUSSEUM
                                    )
                                }

                            }
                        }

                        ServicesMenuContent.ACADEMY -> {
                            Box(
                                Modifier.padding(end = spacedBy)
                            ) {
                                BorussiaExperienceItem(
                                    R.drawable.borussia_experience_fusball,
                                    R.string.mnu_academy_title
                                ) {
                                    servicesMenuClickListener.dispatchMenuClick(
                                        ServicesMenuContent.ACADEMY
                                    )
                                }

                            }
                        }

                        else -> { /** no-op **/
                        }
                    }
                }

            }

            // Invisible tap area on the left edge: scrolls back by one picture
            Box(
                modifier = Modifier
                    .height(buttonHeight)
                    .width(42.dp)
                    .align(Alignment.CenterStart)
                    .alpha(0f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The scope comes from rememberCoroutineScope, so a running animation is
                        // cancelled when the strip leaves composition.
                        coroutineScope.launch {
                            // At the far end, the step back is shortened to pictureWidthPx -
                            // expectedPadding (708 - 186 = 522 in the example), matching the first
                            // step forward from 0. If that value is not positive, which happens
                            // once the screen is at least three pictures wide, the full step is
                            // used.
                            val newValue = if (scrollState.value == scrollState.maxValue) {
                                scrollState.value - ((pictureWidthPx - expectedPadding).takeIf { it > 0 }
                                    ?: (pictureWidthPx + spacedByPx))
                            } else {
                                // A target below 0 leaves the row at its start, because the scroll
                                // state keeps its offset within 0..maxValue.
                                scrollState.value - (pictureWidthPx + spacedByPx)
                            }
                            // A stiffness of 200 is well below the default spring's, so the move
                            // settles more slowly.
                            scrollState.animateScrollTo(
                                value = newValue,
                                animationSpec = SpringSpec(
                                    stiffness = 200f
                                )
                            )
                        }
                    },
            ) {
                // The parent's zero alpha keeps this arrow invisible; the tap area is the Box's
                // fixed 42 by 167 dp, not the image.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_forward),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }

            // Invisible tap area on the right edge: scrolls forward by one picture
            Box(
                modifier = Modifier
                    .height(buttonHeight)
                    .width(42.dp)
                    .align(Alignment.CenterEnd)
                    .alpha(0f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        coroutineScope.launch {
                            // From offset 0, the first step is the shortened 522 px, so the second
                            // tile's left edge lands at 726 - 522 = 204 px. Each later tap adds
                            // the full 726 px, and the row stops at maxValue.
                            val newValue = if (scrollState.value == 0) {
                                (pictureWidthPx - expectedPadding).takeIf { it > 0 }
                                    ?: (pictureWidthPx + spacedByPx)
                            } else {
                                scrollState.value + (pictureWidthPx + spacedByPx)
                            }
                            scrollState.animateScrollTo(
                                value = newValue,
                                animationSpec = SpringSpec(
                                    stiffness = 200f
                                )
                            )
                        }
                    }
                    .rotate(180f),
            ) {
                // Because the parent Box is rotated 180 degrees, this end-aligned arrow is drawn
                // at the Box's start and points the other way.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_forward),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        }

        // Keyed on Unit, so it is registered once. onDispose reads scrollState.value at disposal
        // time, which hands the caller the offset the row had when the strip left composition.
        DisposableEffect(Unit) {
            onDispose {
                onSaveScrollPosition(scrollState.value)
            }
        }
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0x00000000)
fun ServicesMenuHorizontalPreview() {
    // The preview passes every enum entry, so entries that fall to the else branch draw nothing.
    // The scroll starts at 0, and the saved position is discarded.
    ServicesMenuHorizontal(ServicesMenuContent.entries, ServicesMenuClickListener(), 0) {}
}
