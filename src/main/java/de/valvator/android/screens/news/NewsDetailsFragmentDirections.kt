/*
 * Builds the navigation action to the news details screen by delegating to the main graph's
 * toNewsDetails. Only newsId must be given, and the defaults match those that
 * NewsDetailsFragmentArgs.fromBundle falls back to.
 */
package de.valvator.android.screens.news

import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.tracking.model.Source

class NewsDetailsFragmentDirections {
  companion object {
    fun toNewsDetails(
        newsId: Int,
        adPlacement: AdPlacement = AdPlacement.NEWS_DETAILS_INTERSTITIAL_BANNER,
        source: Source = Source.HOME,
        urlScheme: String = ""
    ): NavDirections = MainGraphDirections.toNewsDetails(newsId, adPlacement, source, urlScheme)
  }
}
