/*
 * Draws a clickable menu row made of an optional icon, a label that fills the remaining width, and
 * a faint one-dp divider underneath. Whether the row appears is a parameter: a hidden item emits
 * nothing at all rather than an empty row. The three previews show the row with an icon, without
 * one, and with the power-off icon.
 */
package de.valvator.android.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    label: String,
    icon: Int? = null,
    visible: Boolean = false,
    onClick: () -> Unit
) {
    // Since visible defaults to false, callers must pass visible = true, or the item draws
    // nothing, not even its click area.
    if (!visible) {
        return
    }

    // The caller's modifier gets clickable, so the whole column, divider included, is the click
    // target.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 16.dp)
                )
            }

            // Weight 1f gives the label all the width left after the icon, so the label fills the
            // row up to its end edge.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 0.dp, vertical = 16.dp),
                color = BvbTheme.colors.white,
                style = BvbTheme.typography.sm
            )
        }

        // With an icon, the divider is indented by 48 dp so that it starts past the icon's column;
        // without one it runs the full width.
        val startPadding = if (icon != null) {
            48.dp
        } else {
            0.dp
        }

        // A 1 dp white bar at 10% opacity acts as the separator; alpha comes before background in
        // the chain, so the white fill is what gets dimmed.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = startPadding
                )
                .height(1.dp)
                .alpha(0.1f)
                .background(BvbTheme.colors.white)
        )
    }
}

@Preview
@Composable
fun MenuItemWithIconPreview() {
    MenuItem(
        label = "Contact",
        icon = R.drawable.ic_plus,
        visible = true,
    ) {
    }
}

@Preview
@Composable
fun MenuItemWithoutIconPreview() {
    MenuItem(
        label = "Imprint",
        visible = true,
    ) {
    }
}

@Preview
@Composable
fun MenuItemLogoutIconPreview() {
    MenuItem(
        label = "Logout",
        icon = R.drawable.ic_power_off,
        visible = true,
    ) {
    }
}
