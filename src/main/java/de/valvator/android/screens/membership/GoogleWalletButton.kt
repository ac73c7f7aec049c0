/*
 * Shows the add-to-Google-Wallet drawable as a tappable image that passes each tap to onClick. The
 * image is 48dp tall and at least 200dp wide, with the caller's modifier applied first. The
 * preview passes a no-op click handler.
 */
package de.valvator.android.screens.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.R

@Composable
fun GoogleWalletButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Image(
        painter = painterResource(R.drawable.bt_add_to_google_wallet),
        contentDescription = null,
        modifier = modifier
            .height(48.dp)
            .defaultMinSize(minWidth = 200.dp)
            .clickable { onClick() }
    )
}

@Preview
@Composable
fun GoogleWalletButtonPreview() {
    GoogleWalletButton(
        onClick = {},
    )
}
