/*
 * Builds the services menu screen from lists held in ServicesMenuViewModel and ad state held in
 * AdViewModel. Each view-model flow is collected as Compose state, so a new emission recomposes
 * the screen. Ads are requested when the screen enters composition, and nothing is drawn while the
 * ad view model reports loading. After that, a column stacks a heading, an optional ad, optional
 * offer badges, an optional horizontal menu and the six-section vertical menu, and every tap goes
 * to the same click listener.
 */
package de.valvator.android.screens.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import de.valvator.android.R
import de.valvator.android.advertising.AdViewModel
import de.valvator.android.common.compose.AdView
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.theme.BvbTheme

@Composable
internal fun ServicesScreen(
    modifier: Modifier = Modifier,
    servicesMenuViewModel: ServicesMenuViewModel,
    servicesMenuClickListener: ServicesMenuClickListener,
    adViewModel: AdViewModel = viewModel()
) {

    val offers = servicesMenuViewModel.shopItems.collectAsState()
    val horizontalItems = servicesMenuViewModel.experienceItems.collectAsState()
    val verticalSection1Items = servicesMenuViewModel.stadiumItems.collectAsState()
    val verticalSection2Items = servicesMenuViewModel.stadiumExperienceItems.collectAsState()
    val verticalSection3Items = servicesMenuViewModel.mediaItems.collectAsState()
    val verticalSection4Items = servicesMenuViewModel.radioItems.collectAsState()
    val verticalSection5Items = servicesMenuViewModel.youthItems.collectAsState()
    val verticalSection6Items = servicesMenuViewModel.accountItems.collectAsState()
    // Both values are read through property delegation, so reading them here subscribes this
    // composable to ad state changes; remember keeps the same state objects across recompositions.
    val advertisements by remember { adViewModel.adStates }
    val isLoading by remember { adViewModel.isLoading }

    val selectedIndex = servicesMenuViewModel.scrollOffsetState.collectAsState()
    val adPlacements = listOf(AdPlacement.SERVICES)

    // Keyed on Unit, the effect runs once each time the screen enters composition. The emptiness
    // check skips a second fetch when ads are already present, for example after navigating back.
    LaunchedEffect(Unit) {
        if (adViewModel.adStates.value.isEmpty()) {
            adViewModel.loadAds(adPlacements)
        }
    }

    // Returning early leaves the whole screen blank, heading included, until loading finishes.
    if (isLoading) return

    Column(
        modifier = modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 0.dp,
                bottom = 0.dp,
            ),
            text = stringResource(R.string.heading_services).uppercase(),
            color = BvbTheme.colors.white,
            style = BvbTheme.typography.md
        )

        Spacer(modifier = Modifier.height(16.dp))

        // AdPlacement.SERVICES
        if (advertisements.isNotEmpty()) {
            Box(
                modifier = Modifier.padding(
                    bottom = 32.dp,
                ),
                contentAlignment = Alignment.TopEnd,
            ) {
                // Only the first advertisement is shown, paired with the single SERVICES placement
                // that was requested.
                AdView(
                    advertisement = advertisements[0],
                    adPlacement = adPlacements[0],
                )
            }
        }

        // Offer badges
        if (offers.value.isNotEmpty()) {
            OfferBadges(
                Modifier.padding(horizontal = 16.dp), offers.value, servicesMenuClickListener
            )
            // The spacer sits inside the check, so an empty offer list leaves no gap.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // Horizontal scrollable menu
        if (horizontalItems.value.isNotEmpty()) {
            // The scroll offset is read from and written back to the view model rather than kept
            // in this composable. That lets the horizontal position be restored when the menu is
            // composed again.
            ServicesMenuHorizontal(
                visibleItems = horizontalItems.value,
                servicesMenuClickListener = servicesMenuClickListener,
                initialScrollPosition = selectedIndex.value,
                onSaveScrollPosition = { servicesMenuViewModel.updateScrollOffset(it) }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Vertical menu with multiple sections
        ServicesMenuVertical(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalSection1Items.value,
            verticalSection2Items.value,
            verticalSection3Items.value,
            verticalSection4Items.value,
            verticalSection5Items.value,
            verticalSection6Items.value,
            servicesMenuClickListener,
        )

    }

}
