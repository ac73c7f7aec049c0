/*
 * Draws a fixed-size clickable tile whose image fills the whole tile and carries a caption from a
 * string resource at its bottom-left corner. The same string resource is used for the visible
 * caption and for the image's accessibility description. The preview shows one tile with sample
 * resources and an empty click handler.
 */
package de.valvator.android.screens.services

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

@Composable
fun BorussiaExperienceItem(
    @DrawableRes imageRes: Int,
    @StringRes textRes: Int,
    onClick: () -> Unit,
) {
    // The size is set before clipToBounds, so the clip applies to the 236 by 167 dp area and hides
    // any image overflow. Clickable comes last, so the whole tile responds to taps.
    Box(
        modifier = Modifier
            .height(167.dp)
            .width(236.dp)
            .clipToBounds()
            .clickable(onClick = onClick),
    ) {
        // ContentScale.Crop scales the image to cover the tile while keeping its aspect ratio. The
        // parts that extend past the tile are cut off by the clip.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = stringResource(id = textRes),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Box stacks its children in the order they are declared, so this caption is drawn on top
        // of the image.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .align(alignment = Alignment.BottomStart)
                .padding(start = 16.dp, bottom = 12.dp),
            color = BvbTheme.colors.yellow,
            style = BvbTheme.typography.md
        )
    }
}

@Composable
fun BorussiaExperienceItemPreview() {
    BorussiaExperienceItem(
        imageRes = R.drawable.visual_news_image,
        textRes = R.string.img_sortiment,
        onClick = { },
    )
}
