/*
 * Renders a vertical services menu of up to six titled sections, each built from a caller-supplied
 * list of ServicesMenuContent entries and laid out as wrapping rows of square tiles.
 * ServicesMenuVertical goes through the sections in a fixed order. Within a section, it maps each
 * entry that the section recognises to a SquareServicesItem with its icon and label resources. A
 * tap on a tile goes back out through the single ServicesMenuClickListener, which receives the
 * same enum entry that produced the tile, so the listener alone decides what each entry opens. The
 * preview passes every enum entry to every section, which shows how each section keeps only its
 * own entries.
 */
package de.valvator.android.screens.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.screens.services.ServicesMenuContent.*
import de.valvator.android.theme.BvbTheme

/**
 * The code fixes the section order: stadium visit, experiences, profile, entertainment, youth,
 * then partner. The caller only chooses which entries go into each list and in what order. One
 * listener is shared by every tile in all six sections. A section silently drops any entry its
 * when block does not name, so an entry only appears if it is passed in the list whose section
 * handles it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ServicesMenuVertical(
    modifier: Modifier = Modifier,
    stadiumVisitItems: List<ServicesMenuContent>,
    experienceItems: List<ServicesMenuContent>,
    profileItems: List<ServicesMenuContent>,
    entertainmentItems: List<ServicesMenuContent>,
    youthItems: List<ServicesMenuContent>,
    partnerItems: List<ServicesMenuContent>,
    servicesMenuClickListener: ServicesMenuClickListener
) {
    // The caller's modifier applies only to this outer Column, and fillMaxWidth is appended after
    // it. No scrolling is added here, so if the sections must scroll, that has to come from the
    // passed modifier or from a parent layout.
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The title and its row are skipped only when the list is empty. A non-empty list whose
        // entries all fall into the else branch still shows the title, with 32dp above and 16dp
        // below, over an empty row. For example, passing a list holding only PROFILE here gives
        // the stadium visit title with no tiles under it.
        if (stadiumVisitItems.isNotEmpty()) {
            // uppercase() with no locale argument uses the invariant root locale, so the casing
            // rule does not follow the device language. The resource text itself is still resolved
            // for the current configuration before it is uppercased.
            Text(
                text = stringResource(id = R.string.services_title_stadium_visit).uppercase(),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                style = BvbTheme.typography.base,
                color = BvbTheme.colors.yellow
            )
            // Int.MAX_VALUE puts no count limit on a row, so tiles wrap purely by available width.
            // There is 16dp between neighbouring tiles and 16dp between wrapped rows. All six
            // sections repeat these layout settings, so a spacing or padding change must be made
            // in every FlowRow and header to keep the sections aligned.
            FlowRow(
                maxItemsInEachRow = Int.MAX_VALUE,
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Elements are visited in list order, one tile per recognised element. A
                // duplicated entry therefore produces two identical tiles that dispatch the same
                // value.
                stadiumVisitItems.map { serviceMenuContent ->
                    when (serviceMenuContent) {
                        // Each branch pairs one enum entry with a drawable and a string resource.
                        // A new entry for this section needs its own branch here; otherwise it
                        // reaches else and nothing is drawn for it.
                        FAQ_STADIUM_VISIT ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_faq_icon,
                                textRes = R.string.services_faq_stadium_visit,
                            ) {
                                // The lambda passes the matched constant rather than the loop
                                // variable. The two are equal inside this branch, so the listener
                                // always gets exactly the entry that drew the tile.
                                servicesMenuClickListener.dispatchMenuClick(FAQ_STADIUM_VISIT)
                            }

                        STADIUM_PLAN ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_stadium_plan,
                                textRes = R.string.services_stadium_plan,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(STADIUM_PLAN)
                            }

                        STADIUM_LID ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_stadium_lid,
                                textRes = R.string.services_stadium_lid,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(STADIUM_LID)
                            }

                        REPORTAGE_FOR_THE_BLIND ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_reportage_for_the_blind,
                                textRes = R.string.services_reportage_for_the_blind,
                            ) {
                                // Unlike its neighbours, this dispatch call is wrapped over
                                // several lines, but it behaves the same: the tapped tile's own
                                // entry is sent to the shared listener.
                                servicesMenuClickListener.dispatchMenuClick(
                                    REPORTAGE_FOR_THE_BLIND
                                )
                            }


                        ACCESSIBILITY ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_accessibility,
                                textRes = R.string.services_accessibility,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(ACCESSIBILITY)
                            }

                        PANAMA ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_panama_pass,
                                textRes = R.string.services_panama,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(PANAMA)
                            }

                        else -> {}
                    }
                }
            }
        }

        // The experiences section uses the same title-plus-row pattern and recognises three
        // entries. Any other entry in experienceItems is ignored without error.
        if (experienceItems.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.services_title_experiences).uppercase(),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                style = BvbTheme.typography.base,
                color = BvbTheme.colors.yellow
            )
            FlowRow(
                maxItemsInEachRow = Int.MAX_VALUE,
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Branch order inside when does not matter, because each branch matches a distinct
                // enum constant. Tile order on screen comes only from the order of
                // experienceItems.
                experienceItems.map { serviceMenuContent ->
                    when (serviceMenuContent) {
                        EXPERIENCE ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_experience,
                                textRes = R.string.services_experience,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(EXPERIENCE)
                            }

                        STADIUM_TOUR ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_stadium_tour,
                                textRes = R.string.services_stadium_tour,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(STADIUM_TOUR)
                            }

                        BORUSSEUM ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_borusseum,
                                textRes = R.string.services_borusseum,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(BORUSSEUM)
                            }

                        else -> {}
                    }
                }
            }
        }

        // The profile section recognises three entries. Its title is hidden only when profileItems
        // is empty, not when none of its entries match.
        if (profileItems.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.services_title_profile).uppercase(),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                style = BvbTheme.typography.base,
                color = BvbTheme.colors.yellow
            )
            FlowRow(
                maxItemsInEachRow = Int.MAX_VALUE,
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                profileItems.map { serviceMenuContent ->
                    when (serviceMenuContent) {
                        PROFILE ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_profile,
                                textRes = R.string.services_profile,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(PROFILE)
                            }

                        BETTING ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_betting,
                                textRes = R.string.services_betting,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(BETTING)
                            }

                        MAGAZINE ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_magazine,
                                textRes = R.string.services_magazine,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(MAGAZINE)
                            }

                        else -> {}
                    }
                }
            }
        }

        // The entertainment section recognises three entries and follows the same rules as above.
        // An entry belonging to another section is dropped here even though the header is still
        // shown.
        if (entertainmentItems.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.services_title_entertainment).uppercase(),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                style = BvbTheme.typography.base,
                color = BvbTheme.colors.yellow
            )
            FlowRow(
                maxItemsInEachRow = Int.MAX_VALUE,
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                entertainmentItems.map { serviceMenuContent ->
                    when (serviceMenuContent) {
                        NET_RADIO ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_net_radio,
                                textRes = R.string.services_net_radio,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(NET_RADIO)
                            }

                        // The blank line inside this call has no effect. The arguments are the
                        // same kind as in every other tile, an icon resource and a text resource.
                        PODCAST ->
                            SquareServicesItem(

                                iconRes = R.drawable.pic_podcast,
                                textRes = R.string.services_podcast,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(PODCAST)
                            }

                        E_FOOTBALL ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_e_football,
                                textRes = R.string.services_e_football,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(E_FOOTBALL)
                            }

                        else -> {}
                    }
                }
            }
        }

        // The youth and partner titles come from string keys named teens_and_kids_menu_title and
        // advantages_menu_title, not from the services_title_ keys used above. Renaming or
        // regrouping the services_title_ strings therefore leaves these two headers untouched.
        if (youthItems.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.teens_and_kids_menu_title).uppercase(),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                style = BvbTheme.typography.base,
                color = BvbTheme.colors.yellow
            )
            FlowRow(
                maxItemsInEachRow = Int.MAX_VALUE,
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // This section recognises three entries. Its layout is identical to the others, so
                // its tiles line up with theirs at the same width.
                youthItems.map { serviceMenuContent ->
                    when (serviceMenuContent) {
                        KIDS_CLUB ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_kids_club,
                                textRes = R.string.services_kids_club,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(KIDS_CLUB)
                            }

                        YOUTH_OFFERS ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_youth_offers,
                                textRes = R.string.services_youth_offers,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(YOUTH_OFFERS)
                            }

                        ACADEMY ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_bvb_academy,
                                textRes = R.string.services_bvb_academy,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(ACADEMY)
                            }

                        else -> {}
                    }
                }
            }
        }

        // The partner section recognises four entries, second only to the six in the stadium visit
        // section. With the shared 16dp spacing, narrow screens wrap it onto more rows.
        if (partnerItems.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.advantages_menu_title).uppercase(),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                style = BvbTheme.typography.base,
                color = BvbTheme.colors.yellow
            )
            FlowRow(
                maxItemsInEachRow = Int.MAX_VALUE,
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // As in every section, a tap runs only the listener call. Nothing in this
                // composable holds state, so which tiles appear depends only on the lists passed
                // in on each recomposition.
                partnerItems.map { serviceMenuContent ->
                    when (serviceMenuContent) {
                        MOBILE_TARIF ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_mobile_tarif,
                                textRes = R.string.services_mobile_tarif,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(MOBILE_TARIF)
                            }

                        BANK_ACCOUNT ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_bank_account,
                                textRes = R.string.services_bank_account,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(BANK_ACCOUNT)
                            }

                        ENERGY_TARIF ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_energy_tarif,
                                textRes = R.string.services_energy_tarif,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(ENERGY_TARIF)
                            }

                        SKY_TICKET ->
                            SquareServicesItem(
                                iconRes = R.drawable.pic_sky_ticket,
                                textRes = R.string.services_sky_ticket,
                            ) {
                                servicesMenuClickListener.dispatchMenuClick(SKY_TICKET)
                            }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * This preview is rendered by the design tooling only. It sets no modifier, so the Column just
 * fills the preview width.
 */
@Preview
@Composable
fun ServicesMenuVerticalPreview() {
    // Every section receives the full entries list. Each section draws only the entries its when
    // block names, and all six titles appear because no list is empty. A newly constructed
    // listener is passed, so preview taps reach that instance only.
    ServicesMenuVertical(
        stadiumVisitItems = ServicesMenuContent.entries,
        experienceItems = ServicesMenuContent.entries,
        profileItems = ServicesMenuContent.entries,
        entertainmentItems = ServicesMenuContent.entries,
        youthItems = ServicesMenuContent.entries,
        partnerItems = ServicesMenuContent.entries,
        servicesMenuClickListener = ServicesMenuClickListener()
    )
}
