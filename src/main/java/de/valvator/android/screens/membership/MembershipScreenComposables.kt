/*
 * Holds the title text and logo icon for the membership card header. MembershipScreenComposables
 * exposes them as composable lambdas, so callers can pass them as slots instead of calling the
 * functions directly.
 */
package de.valvator.android.screens.membership

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

@Composable
fun renderTitle() = (
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 48.dp),
        text = stringResource(id = R.string.membership_card_header),
        style = BvbTheme.typography.md,
        textAlign = TextAlign.Center,
        color = BvbTheme.colors.black,
    )
)

/**
 * The parentheses only wrap a single Icon call; the function returns Unit like any composable that
 * emits UI.
 */
@Composable
fun renderIcon() = (
    Icon(
        painter = painterResource(R.drawable.ic_bvb_logo),
        contentDescription = stringResource(id = R.string.content_description_bvb_logo_image),
        tint = BvbTheme.colors.yellow
    )
)

/**
 * The object holds no state; each lambda calls its function again on every composition.
 */
object MembershipScreenComposables {
    val titleComposable: @Composable () -> Unit = { renderTitle() }
    val iconComposable: @Composable () -> Unit = { renderIcon() }
}
