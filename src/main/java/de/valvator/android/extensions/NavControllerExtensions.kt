/*
 * Navigates to news details or a YouTube video through the generated direction classes, passing
 * the ad placement along.
 */
package de.valvator.android.extensions

import androidx.navigation.NavController
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.screens.news.NewsDetailsFragmentDirections
import de.valvator.android.screens.video.YouTubeVideoFragmentDirections
import de.valvator.android.tracking.model.Source

fun NavController.navigateToNewsDetails(newsId: String, adPlacement: AdPlacement, source: Source) {

    // newsId must be numeric, because toInt throws NumberFormatException otherwise, for example on
    // "abc".
    val newsDetailsDirections = NewsDetailsFragmentDirections.toNewsDetails(
            newsId = newsId.toInt(),
            adPlacement = adPlacement,
            source = source
    )
    this.navigate(newsDetailsDirections)
}

fun NavController.navigateToVideo(videoUrl: String, adPlacement: AdPlacement) {
    val videoDirection = YouTubeVideoFragmentDirections.toYouTubeVideo(videoUrl, adPlacement)
    this.navigate(videoDirection)
}
