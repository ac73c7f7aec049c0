/*
 * Renders a matchday stream entry of type HtmlCode as a dark rounded card that a tap reports
 * through onClick, showing its comment and timestamp above a static image loaded by Coil from
 * fallbackUrl. The card itself never shows the HTML content.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import de.valvator.android.data.model.matchday.stream.HtmlCode
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemMatchdayHtmlCode(
    modifier: Modifier = Modifier,
    htmlCode: HtmlCode,
    onClick: () -> Unit
) {
    // Clickable comes after padding in the chain, so only the area inside the 16dp padding reacts
    // to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))
            .padding(16.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MatchdayCommentWithTimestamp(
            matchDayActivity = htmlCode
        )
        // The aspect ratio divides width by height as a float, so an entry of 1280 by 720 gets a
        // box about 1.78 times as wide as it is tall, sized before the image has loaded.
        Image(
            painter = rememberAsyncImagePainter(htmlCode.fallbackUrl),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .aspectRatio(htmlCode.width / htmlCode.height.toFloat()),
        )
    }
}
