/*
 * Renders one benefit tile as a fixed-width column: a black box with the icon centred in it, an
 * 8dp gap, then a yellow caption below. Callers pass only resource ids and an optional modifier,
 * and all sizes and colours are set here.
 */
package de.valvator.android.screens.membership

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

/**
 * The caller's modifier comes first in the chain and width(160.dp) is appended after it, so every
 * tile is laid out 160dp wide.
 */
@Composable
fun MemberBenefitItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    @StringRes titleId: Int
) {
    Column(
        modifier = modifier.width(160.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth takes the column's 160dp, so the box is 160 by 110 dp and the icon sits
        // centred whatever its own size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .background(BvbTheme.colors.black),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription makes accessibility services skip the icon, so the caption
            // is the only text describing the tile.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(titleId),
            color = BvbTheme.colors.yellow,
            style = BvbTheme.typography.sm
        )
    }
}

/**
 * Shows one tile with the check-in icon and title for design-time inspection.
 */
@Preview(showBackground = true)
@Composable
fun MemberBenefitItemPreview() {
    MemberBenefitItem(
        iconId = R.drawable.ic_check_in,
        titleId = R.string.member_benefit_item_title_check_in
    )
}
