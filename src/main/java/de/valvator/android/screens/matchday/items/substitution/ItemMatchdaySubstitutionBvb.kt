/*
 * Renders one substitution from a matchday stream as a dark rounded card: a comment-and-timestamp
 * header, a yellow panel split between the outgoing and incoming player, then an ad banner. The
 * header and banner both receive the same Substitution as their matchday activity. From the
 * substitution itself, the panel reads only the two image URLs and the two uniform numbers. The
 * two halves are built the same way but with swapped colours, so the outgoing side uses a grey
 * strip and white markings and the incoming side a white strip and grey markings.
 */
package de.valvator.android.screens.matchday.items.substitution

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Substitution
import de.valvator.android.screens.matchday.MatchdayAdBanner
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.theme.BvbTheme

/**
 * The caller's modifier is applied first on the outer card, so its size or padding wraps the dark
 * background.
 */
@Composable
fun ItemMatchdaySubstitutionBvb(
  modifier: Modifier = Modifier,
  substitution: Substitution
) {
  // Padding comes after the background, so the dark rounded fill reaches the card edge and the
  // 16dp inset applies only to the content.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(
        color = BvbTheme.colors.offBlack,
        shape = RoundedCornerShape(8.dp)
      )
      .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    MatchdayCommentWithTimestamp(
      matchDayActivity = substitution
    )

    // The aspect ratio fixes the panel's height from its width. Clip comes before background, so
    // the yellow fill gets rounded corners, while the top padding stays outside the clipped area.
    Row(
      modifier = Modifier
        .padding(top = 16.dp)
        .aspectRatio(1.7836363f)
        .fillMaxSize()
        .clip(RoundedCornerShape(8.dp))
        .background(
          color = BvbTheme.colors.yellow
        ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Weight 1f on this box and its twin gives each player exactly half of the panel width.
      Box(
        modifier = Modifier.weight(1f)
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Because size comes before fillMaxHeight, the coloured strip stays a 40dp square.
          Box(
            modifier = Modifier
              .background(
                color = BvbTheme.colors.grey7d
              )
              .size(40.dp)
              .fillMaxHeight()
          ) {
            // Top padding plus the 18dp size makes a 34dp element, centred in the 40dp box. The
            // arrow therefore sits in its lower part, against the right edge.
            Image(
              painter = painterResource(R.drawable.ic_arrow_left),
              contentDescription = null,
              modifier = Modifier
                .padding(top = 16.dp)
                .size(18.dp)
                .align(Alignment.CenterEnd),
              colorFilter = ColorFilter.tint(BvbTheme.colors.white),
            )
          }

          // Fills the width left over after the 40dp strip.
          Box(
            modifier = Modifier.fillMaxSize()
          ) {
            // Coil loads the URL asynchronously and keeps the painter across recompositions. Crop
            // scales the photo to cover the box and trims any overflow.
            Image(
              painter = rememberAsyncImagePainter(substitution.originalPlayerImageUrl),
              contentDescription = null,
              modifier = Modifier
                .fillMaxSize(),
              contentScale = ContentScale.Crop
            )

            // Drawn after the photo, so the crest lies on top of it. Here it is tinted grey, while
            // the incoming side shows it untinted.
            Image(
              painter = painterResource(id = R.drawable.bvbwappen),
              contentDescription = null,
              modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center),
              colorFilter = ColorFilter.tint(color = BvbTheme.colors.grey7d)
            )
          }
        }

        // This box is a later child of the half's Box, so the number is drawn above the strip,
        // photo and crest. The 2dp bottom padding shrinks its content area and nudges the text
        // upward.
        Box(
          modifier = Modifier
            .size(64.dp)
            .padding(bottom = 2.dp)
            .align(Alignment.Center)
        ) {
          Text(
            text = substitution.originalPlayerUniformNumber.toString(),
            modifier = Modifier
              .align(Alignment.CenterStart),
            color = BvbTheme.colors.white,
            maxLines = 1,
            style = BvbTheme.typography.sm
          )
        }
      }

      // Mirrors the outgoing half, with the right arrow and inverted strip and text colours.
      Box(
        modifier = Modifier.weight(1f)
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Box(
            modifier = Modifier
              .background(
                color = BvbTheme.colors.white
              )
              .size(40.dp)
              .fillMaxHeight()
          ) {
            Image(
              painter = painterResource(R.drawable.ic_arrow_right),
              contentDescription = null,
              modifier = Modifier
                .padding(top = 16.dp)
                .size(18.dp)
                .align(Alignment.CenterEnd),
              colorFilter = ColorFilter.tint(BvbTheme.colors.grey7d),
            )
          }

          Box(
            modifier = Modifier.fillMaxSize()
          ) {
            // Same loading and cropping as the outgoing photo, using the replacing player's URL.
            Image(
              painter = rememberAsyncImagePainter(substitution.replacingPlayerImageUrl),
              contentDescription = null,
              modifier = Modifier
                .fillMaxSize(),
              contentScale = ContentScale.Crop
            )

            Image(
              painter = painterResource(id = R.drawable.bvbwappen),
              contentDescription = null,
              modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center)
            )
          }
        }

        Box(
          modifier = Modifier
            .size(64.dp)
            .padding(bottom = 2.dp)
            .align(Alignment.Center)
        ) {
          // Grey text here contrasts with the white strip, just as the outgoing side uses white on
          // grey.
          Text(
            text = substitution.replacingPlayerUniformNumber.toString(),
            modifier = Modifier
              .align(Alignment.CenterStart),
            color = BvbTheme.colors.grey7d,
            maxLines = 1,
            style = BvbTheme.typography.sm
          )
        }
      }
    }
    // Top padding separates the banner from the yellow panel inside the card's own 16dp inset.
    MatchdayAdBanner(
      modifier = Modifier.padding(
        top = 16.dp
      ),
      matchDayActivity = substitution
    )
  }
}
