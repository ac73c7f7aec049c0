/*
 * Lays out one matchday news card as a rounded, padded column: a header for the news, a square
 * image loaded by Glide into a hosted ImageView, the title, an optional short description and a
 * "read more" label. The whole column is the click target and forwards taps to onClick. While the
 * card composes, it also asks AdManager for an interstitial ad for the news placement.
 */
package de.valvator.android.screens.matchday.items

import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import de.valvator.android.R
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.NewsComponent
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

@Composable
fun ItemMatchdayNews(modifier: Modifier = Modifier, news: News, onClick: () -> Unit) {
  val context = LocalContext.current

  // This is called directly in the composable body rather than in an effect, so it runs on every
  // composition and recomposition of this card.
  AdManager.loadInterstitialAd(AdPlacement.MATCH_DAY_NEWS_INTERSTITIAL_BANNER, context)
  // The source is remembered so the same instance survives recompositions, and with indication =
  // null a click shows no ripple.
  val interactionSource = remember { MutableInteractionSource() }

  Column(
      modifier = modifier.fillMaxWidth()
          .clickable(indication = null, interactionSource = interactionSource) { onClick() }
          .background(BvbTheme.colors.offBlack, RoundedCornerShape(8.dp))
          .padding(16.dp)
  ) {
    MatchdayCommentWithTimestamp(matchDayActivity = news)

    // aspectRatio(1f) makes the image a square as wide as the card, clip rounds its corners, and
    // CENTER_CROP fills that square by cropping whatever overflows.
    AndroidView(
        modifier = Modifier.padding(top = 16.dp)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp)),
        factory = {
          ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        },
        // The factory runs only when the view is first created, so the image is loaded here,
        // again for a reused row with other news.
        update = { view ->
          // Animated loading drawable shown until the image is loaded
          val placeholder = ContextCompat.getDrawable(context, R.drawable.avd_loading)
          if (placeholder is Animatable) placeholder.start()
          Glide.with(context)
              .load(news.imageUrl)
              .placeholder(placeholder)
              .into(view)
        })

    Text(
        modifier = Modifier.padding(vertical = 16.dp),
        text = news.title,
        style = BvbTheme.typography.sm
    )

    // Only the first Text component supplies the description: for components [Image, Text "a",
    // Text "b"] it is "a", and with no Text component it is null.
    val description = news.components.filterIsInstance<NewsComponent.Text>().firstOrNull()?.body
    // A null or empty body adds no row, and any other body is cut to four lines ending in an
    // ellipsis.
    if (!description.isNullOrEmpty()) {
      Text(
          style = BvbTheme.typography.sm,
          text = description,
          maxLines = 4,
          overflow = TextOverflow.Ellipsis
      )
    }

    // The label has no click handler of its own, so taps reach onClick through the column.
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = stringResource(R.string.action_read_more),
        color = BvbTheme.colors.yellow,
        style = BvbTheme.typography.sm
    )
  }
}
