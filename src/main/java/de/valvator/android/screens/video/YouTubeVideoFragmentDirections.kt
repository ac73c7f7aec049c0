/*
 * Gives a typed way to navigate to the YouTube video screen; the class is never instantiated, and
 * its companion passes both arguments straight to the graph-level action in MainGraphDirections.
 */
package de.valvator.android.screens.video

import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections
import de.valvator.android.data.model.advertisement.AdPlacement

class YouTubeVideoFragmentDirections private constructor() {
    companion object {
        fun toYouTubeVideo(
            videoUrl: String,
            adPlacement: AdPlacement
        ): NavDirections = MainGraphDirections.actionToYouTubeVideo(
            videoUrl,
            adPlacement
        )
    }
}
