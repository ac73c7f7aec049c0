/*
 * Draws a tappable sponsored card. An outer black rounded column holds an uppercase yellow label
 * and an inner off-black panel. The panel shows a square image, which Glide loads into a classic
 * ImageView hosted through AndroidView, and an optional caption row ending in a fixed logo. A tap
 * anywhere on the card calls onClick, and no press indication is drawn.
 */
package de.valvator.android.screens.matchday.items

import android.content.Context
import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Marketing
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemMatchdayMarketing(modifier: Modifier = Modifier, matchDayActivity: Marketing, onClick: () -> Unit) {

    val context: Context = LocalContext.current
    // Remembered so the same source survives recomposition; it goes to clickable together with a
    // null indication, which turns off the press ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters. Clickable comes first, so the whole card including its padding
    // reacts to taps. Background comes before padding, so the black fill covers the padded area
    // too.
    Column(modifier
        .fillMaxWidth()
        .clickable(interactionSource, null) {
            onClick()
        }
        .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))
        .padding(16.dp)
    ) {

        Text(
            text = stringResource(id = R.string.advertisement).uppercase(),
            color = BvbTheme.colors.yellow,
            style = BvbTheme.typography.sm,
        )

        // The inner panel has its own off-black rounded background, set off from the label by 16dp
        // of top padding.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .background(BvbTheme.colors.offBlack, RoundedCornerShape(8.dp))
        ) {

            // The factory runs only when the view is first created, so the placeholder start and
            // the Glide load happen in the update block, again for a reused row with another item.
            AndroidView(
                modifier = Modifier
                    .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = false)
                    .clip(RoundedCornerShape(8.dp)),
                factory = {
                    ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                },
                update = { view ->
                    val placeholder = ContextCompat.getDrawable(context, R.drawable.anim_ad_placeholder)

                    if (placeholder is Animatable) {
                        // Starting the drawable makes the placeholder animate while Glide loads; a
                        // drawable that is not Animatable is shown as a still image.
                        placeholder.start()
                    }

                    Glide.with(context)
                        .load(matchDayActivity.imageUrl)
                        .placeholder(placeholder)
                        .into(view)
                },
            )

            // An empty caption removes the whole row, so the panel then holds only the image.
            if (matchDayActivity.caption.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // SpaceBetween pushes the caption to the start and the logo to the end, with
                    // both centred vertically.
                    Text(
                        text = matchDayActivity.caption,
                        color = BvbTheme.colors.white,
                        style = BvbTheme.typography.xxs,
                    )

                    // A null contentDescription marks the logo as decorative, so accessibility
                    // services skip it.
                    Image(painter = painterResource(id = R.drawable.ic_ad_premier_league), contentDescription = null)
                }
            }
        }
    }
}
