/*
 * Draws one full-width row with a text and a single drawable icon, and the position argument puts
 * the icon before or after the text. The children are centred vertically, and an 8 dp spacer sits
 * on the icon's side of the text. When spaced is true, the row switches from packing at the start
 * to spreading its free width between all children, the spacer included. The preview shows the row
 * with the yellow theme colour.
 */
package de.valvator.android.components

import de.valvator.android.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.theme.BvbTheme

@Composable
fun TextWithIcon(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    color: Color = BvbTheme.colors.white,

    @DrawableRes iconRes: Int,
    position: IconPosition = IconPosition.START,
    spaced: Boolean = false
) {
    // fillMaxWidth comes after the caller's modifier, so the row always takes the full width. That
    // leaves SpaceBetween with free space to hand out.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = if (spaced) Arrangement.SpaceBetween else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Add content based on icon position
        if (position == IconPosition.START) {
            // A null contentDescription makes accessibility services skip the icon, so only the
            // text is announced.
            Image(painter = painterResource(id = iconRes), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            text = text,
            color = color,
            style = textStyle,
        )

        // The spacer comes before the image here so the gap stays between text and icon.
        if (position == IconPosition.END) {
            Spacer(modifier = Modifier.width(8.dp))
            Image(painter = painterResource(id = iconRes), contentDescription = null)
        }
    }
}

@Preview
@Composable
fun TextWithIconPreview() {
    TextWithIcon(
        text = "This is a preview.",
        textStyle = BvbTheme.typography.sm,
        color = BvbTheme.colors.yellow,
        iconRes = R.drawable.vollbox_link_extern,
    )
}
