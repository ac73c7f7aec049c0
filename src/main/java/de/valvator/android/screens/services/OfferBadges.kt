/*
 * Renders a row of tappable offer badges spread evenly across the full width, one for each
 * supported service in the given list. Each badge passes its own ServicesMenuContent value to
 * ServicesMenuClickListener, so that listener decides where the tap leads. Only FAN_SHOP, TICKETS
 * and BVB_TV produce a badge, so the row may be empty.
 */
package de.valvator.android.screens.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.valvator.android.R

@Composable
fun OfferBadges(
    modifier: Modifier = Modifier,
    visibleItems: List<ServicesMenuContent>,
    servicesMenuClickListener: ServicesMenuClickListener
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // Badges follow the order of visibleItems: for example, [TICKETS, NET_RADIO, FAN_SHOP]
        // shows two badges, tickets first and then fan shop.
        visibleItems.map { servicesMenuContent ->
            when (servicesMenuContent) {
                ServicesMenuContent.FAN_SHOP -> OfferBadge(
                    textRes = R.string.services_desc_fan_shop,
                    imageRes = R.drawable.ic_fan_shop,
                ) { servicesMenuClickListener.dispatchMenuClick(ServicesMenuContent.FAN_SHOP) }

                ServicesMenuContent.TICKETS -> OfferBadge(
                    textRes = R.string.services_desc_tickets,
                    imageRes = R.drawable.ic_tickets
                ) { servicesMenuClickListener.dispatchMenuClick(ServicesMenuContent.TICKETS) }

                ServicesMenuContent.BVB_TV -> OfferBadge(
                    textRes = R.string.services_desc_bvb_tv,
                    imageRes = R.drawable.ic_tv,
                ) { servicesMenuClickListener.dispatchMenuClick(ServicesMenuContent.BVB_TV) }

                else -> { /* Do nothing. */
                }
            }
        }
    }
}

@Composable
fun ServicesOfferBadgesPreview() {
    OfferBadges(
        visibleItems = listOf(
            ServicesMenuContent.FAN_SHOP,
            ServicesMenuContent.TICKETS,
            ServicesMenuContent.BVB_TV
        ),
        servicesMenuClickListener = ServicesMenuClickListener()
    )
}
