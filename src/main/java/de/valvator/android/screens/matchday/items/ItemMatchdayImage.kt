/*
 * Renders a matchday stream image as a dark rounded card with its comment and timestamp above a
 * square picture area. The image is drawn twice in that square: a cropped and blurred copy fills
 * it, and the full image is fitted on top. Newer Android versions blur with the Compose modifier
 * and older ones with a Glide bitmap transformation in a classic ImageView. Composing the item
 * also asks AdManager to load an interstitial for the matchday news placement, and taps go to
 * onClick.
 */
package de.valvator.android.screens.matchday.items

import android.os.Build
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.Image as StreamImage
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme
import jp.wasabeef.glide.transformations.BlurTransformation

@Composable
fun ItemMatchdayImage(
    modifier: Modifier = Modifier,
    image: StreamImage,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // This call sits directly in the composable body rather than in an effect, so it runs again on
    // each recomposition of this item.
    AdManager.loadInterstitialAd(AdPlacement.MATCH_DAY_NEWS_INTERSTITIAL_BANNER, context)
    // A remembered interaction source with a null indication keeps the tap working but draws no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Clickable is placed before background and padding, so the whole card, padding included,
    // reacts to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick() }
            .background(BvbTheme.colors.black, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MatchdayCommentWithTimestamp(
            matchDayActivity = image
        )
        // The square box stacks two layers of the same url, whatever the image's own shape, so a
        // wide or tall picture is shown whole while the blurred copy fills the empty bands.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .aspectRatio(1f)
        ) {
            // The blur modifier only takes effect above Android 11; older versions blur the bitmap with Glide.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Crop scales the image until it covers the square, so the blurred layer leaves no
                // gaps and the edge overflow is cut by the rounded clip.
                Image(
                    painter = rememberAsyncImagePainter(image.imageUrl),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .blur(18.dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            } else {
                // The factory runs only when the view is created, so the Glide load runs in the
                // update block, again for a later url.
                AndroidView(
                    factory = {
                        ImageView(context).apply {
                            // Center crop gives the ImageView the same filling behaviour as
                            // ContentScale.Crop in the other branch.
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    },
                    update = { view ->
                        Glide.with(context)
                            .load(image.imageUrl)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation(8, 8)))
                            .into(view)
                    },
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .blur(10.dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            }

            // Declared after the blurred layer, so it draws on top. Fit keeps the whole image
            // visible inside the square, centred.
            Image(
                painter = rememberAsyncImagePainter(image.imageUrl),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(8.dp))
                    .align(Alignment.Center)
            )
        }
    }
}
