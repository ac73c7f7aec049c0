/*
 * Renders the more screen as one padded column: a logo, then grouped menu entries, then an
 * optional logout button and debug entries. Which entries and section headers appear is derived
 * entirely from the visibleItems set. Every entry and the button forward their own MoreMenuContent
 * constant to MoreMenuClickListener.handleMenuItem, which routes it to whatever action the owner
 * registered. Two previews render the full set and the set without LOGOUT.
 */
package de.valvator.android.screens.more.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.common.compose.MenuItem
import de.valvator.android.components.BvbOutlinedButtom
import de.valvator.android.screens.more.menu.MoreMenuContent.*
import de.valvator.android.theme.BvbTheme

/**
 * The 16dp horizontal padding and Start alignment apply to every child; children override them
 * individually where needed.
 */
@Composable
internal fun MoreMenu(
    visibleItems: Set<MoreMenuContent>,
    moreMenuClickListener: MoreMenuClickListener
) = Column(
    modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {

    // The logo adds its own 16dp end padding and aligns itself End, so it sits right while the
    // rest of the column stays left-aligned.
    Image(
        modifier = Modifier
            .padding(end = 16.dp)
            .align(Alignment.End),
        painter = painterResource(R.drawable.ic_more_logo),
        contentDescription = null,
    )

    Spacer(modifier = Modifier.size(8.dp))

    // A header appears only when at least one entry of its group is in visibleItems, so an empty
    // group shows no title; for example, a set holding only FAQ shows the support header but not
    // this one.
    if (visibleItems.contains(LANGUAGE) ||
        visibleItems.contains(NOTIFICATIONS) ||
        visibleItems.contains(FEEDBACK) ||
        visibleItems.contains(APP_RATING)
    ) Text(
        text = stringResource(id = R.string.header_bvb_app),
        color = BvbTheme.colors.yellow,
        style = BvbTheme.typography.md
    )
    // Each MenuItem is always called and receives its membership test as the visible flag; the
    // click lambda passes the matching constant so the listener can route it.
    MenuItem(
        label = stringResource(id = R.string.more_my_language),
        icon = R.drawable.ic_more_language,
        visible = visibleItems.contains(LANGUAGE)
    ) { moreMenuClickListener.handleMenuItem(LANGUAGE) }
    MenuItem(
        label = stringResource(id = R.string.more_my_notifications),
        icon = R.drawable.ic_more_bell,
        visible = visibleItems.contains(NOTIFICATIONS)
    ) { moreMenuClickListener.handleMenuItem(NOTIFICATIONS) }
    MenuItem(
        label = stringResource(id = R.string.more_give_feedback),
        icon = R.drawable.ic_more_feedback,
        visible = visibleItems.contains(FEEDBACK)
    ) { moreMenuClickListener.handleMenuItem(FEEDBACK) }
    MenuItem(
        label = stringResource(id = R.string.more_rate_app),
        icon = R.drawable.ic_more_rate,
        visible = visibleItems.contains(APP_RATING)
    ) { moreMenuClickListener.handleMenuItem(APP_RATING) }
    // Spacers are unconditional, so they remain even when the group above them has no visible
    // entries.
    Spacer(modifier = Modifier.size(16.dp))

    if (visibleItems.contains(CONTACT) ||
        visibleItems.contains(FAQ)
    ) Text(
        text = stringResource(id = R.string.header_support),
        color = BvbTheme.colors.yellow,
        style = BvbTheme.typography.md
    )
    MenuItem(
        label = stringResource(id = R.string.more_contact),
        icon = R.drawable.ic_more_contact,
        visible = visibleItems.contains(CONTACT)
    ) { moreMenuClickListener.handleMenuItem(CONTACT) }
    MenuItem(
        label = stringResource(id = R.string.more_help),
        icon = R.drawable.ic_more_faq,
        visible = visibleItems.contains(FAQ)
    ) { moreMenuClickListener.handleMenuItem(FAQ) }
    Spacer(modifier = Modifier.size(16.dp))

    if (visibleItems.contains(IMPRINT) ||
        visibleItems.contains(PRIVACY) ||
        visibleItems.contains(LICENCES) ||
        visibleItems.contains(VERSION)
    ) Text(
        text = stringResource(id = R.string.header_info),
        color = BvbTheme.colors.yellow,
        style = BvbTheme.typography.md
    )
    // The info group passes no icon, unlike the groups above and the debug group below.
    MenuItem(
        label = stringResource(id = R.string.more_impressum),
        visible = visibleItems.contains(IMPRINT)
    ) { moreMenuClickListener.handleMenuItem(IMPRINT) }
    MenuItem(
        label = stringResource(id = R.string.more_privacy),
        visible = visibleItems.contains(PRIVACY)
    ) { moreMenuClickListener.handleMenuItem(PRIVACY) }
    MenuItem(
        label = stringResource(id = R.string.more_licences),
        visible = visibleItems.contains(LICENCES)
    ) { moreMenuClickListener.handleMenuItem(LICENCES) }
    // The label is a literal string rather than a string resource like the other entries.
    MenuItem(
        label = "Version 3.4.4",
        visible = visibleItems.contains(VERSION)
    ) { moreMenuClickListener.handleMenuItem(VERSION) }
    Spacer(modifier = Modifier.size(16.dp))

    // Logout is the only entry added or omitted by an if rather than passed a visible flag, and it
    // renders as an outlined button.
    if (visibleItems.contains(LOGOUT)) {
        BvbOutlinedButtom(
            label = R.string.more_logout
        ) { moreMenuClickListener.handleMenuItem(LOGOUT) }
    }

    // The debug header carries its own 16dp top padding because no spacer follows the logout
    // button.
    if (visibleItems.contains(DEBUG_COMMON) ||
        visibleItems.contains(DEBUG_NOTIFICATION) ||
        visibleItems.contains(DEBUG_LOGIN)
    ) Text(
        modifier = Modifier.padding(top = 16.dp),
        text = stringResource(id = R.string.back_stage),
        color = BvbTheme.colors.yellow,
        style = BvbTheme.typography.md
    )
    MenuItem(
        label = stringResource(id = R.string.back_stage_common),
        icon = R.drawable.ic_more_debug,
        visible = visibleItems.contains(DEBUG_COMMON)
    ) { moreMenuClickListener.handleMenuItem(DEBUG_COMMON) }
    MenuItem(
        label = stringResource(id = R.string.back_stage_notifications),
        icon = R.drawable.ic_more_debug,
        visible = visibleItems.contains(DEBUG_NOTIFICATION)
    ) { moreMenuClickListener.handleMenuItem(DEBUG_NOTIFICATION) }
    MenuItem(
        label = stringResource(id = R.string.back_stage_login),
        icon = R.drawable.ic_more_debug,
        visible = visibleItems.contains(DEBUG_LOGIN)
    ) { moreMenuClickListener.handleMenuItem(DEBUG_LOGIN) }

}

/**
 * Passes every constant, including LOGOUT and the debug entries; the listener has no actions set,
 * so a click in interactive preview would throw UninitializedPropertyAccessException.
 */
@Preview
@Composable
fun MoreMenuLoggedInPreview() {
    MoreMenu(
        MoreMenuContent.entries.toSet(),
        MoreMenuClickListener()
    )
}

/**
 * Subtracting LOGOUT from the full set drops only the button, showing the logged-out layout.
 */
@Preview
@Composable
fun MoreMenuLoggedOutPreview() {
    MoreMenu(
        MoreMenuContent.entries.toSet() - LOGOUT,
        MoreMenuClickListener()
    )
}
