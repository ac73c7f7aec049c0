/*
 * Exposes one factory that passes both zoom arguments unchanged to
 * MainGraphDirections.actionZoomImageActivity and returns its NavDirections.
 */
package de.valvator.android.screens.zoomimage

import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections

class ZoomImageActivityDirections() {
  public companion object {
    public fun actionZoomImage(imageUrls: Array<String>, selectedImageUrl: String): NavDirections
        = MainGraphDirections.actionZoomImageActivity(imageUrls, selectedImageUrl)
  }
}
