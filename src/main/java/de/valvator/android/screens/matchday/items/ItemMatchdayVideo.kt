/*
 * Renders a tappable match-day video card: the shared comment-and-timestamp header, a 16:9 preview
 * image loaded by Glide into a classic ImageView hosted through AndroidView, a play icon centered
 * over that image, and the video title below. Each composition also calls
 * AdManager.loadInterstitialAd for the match-day news interstitial placement with the current
 * context. Taps are passed straight to the caller's onClick.
 */
package de.valvator.android.screens.matchday.items

import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import de.valvator.android.R
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.Video
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemMatchdayVideo(modifier: Modifier = Modifier, video: Video, onClick: () -> Unit) {
    val context = LocalContext.current
    // This call is not wrapped in an effect such as LaunchedEffect, so it runs again on every
    // recomposition, not only on first display.
    AdManager.loadInterstitialAd(AdPlacement.MATCH_DAY_NEWS_INTERSTITIAL_BANNER, context)

    // The clickable modifier comes before background and padding, so the whole card, padding
    // included, reacts to taps. indication = null shows no ripple, and the remembered interaction
    // source stays the same across recompositions.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {
                onClick()
            }
            .background(color = BvbTheme.colors.black, shape = RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MatchdayCommentWithTimestamp(matchDayActivity = video)

        Box(
            Modifier.padding(top = 16.dp)
        ) {
            // The factory runs only when the view is first created; the preview URL is read and
            // loaded in the update block. With a 16:9 ratio, a 320dp width gives 180dp of height.
            val drawable = remember(context) {
                // ContextCompat.getDrawable returns a nullable Drawable, and a null result simply
                // fails the Animatable check below.
                val placeholder =
                    ContextCompat.getDrawable(context, R.drawable.image_placeholder_empty)
                // Only animated drawables are started; a static placeholder is passed through
                // unchanged.
                if (placeholder is Animatable) {
                    placeholder.start()
                }
                // The remember block keeps this instance for as long as the context is unchanged,
                // so an animation that has been started is not restarted when the card recomposes.
                placeholder
            }
            AndroidView(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(8.dp)),
                factory = {
                    val newView = ImageView(context)
                    newView.scaleType = ImageView.ScaleType.CENTER_CROP
                    newView
                },
                update = { view ->
                    Glide.with(context)
                        .load(video.previewImageUrl)
                        .placeholder(drawable)
                        .into(view)
                }
            )

            // Because it is declared after the AndroidView in the same Box, the icon is drawn on
            // top of the preview image.
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_play_24px),
                contentDescription = null
            )
        }

        // The 16dp top padding mirrors the gap between the header and the preview.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = video.title,
            style = BvbTheme.typography.sm
        )
    }
}
