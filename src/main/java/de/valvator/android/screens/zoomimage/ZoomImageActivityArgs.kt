/*
 * Holds the zoom screen's two required arguments and rebuilds them from a Bundle. equals and
 * hashCode compare the URL array by content, where a data class's generated versions would compare
 * it by identity.
 */
package de.valvator.android.screens.zoomimage

import android.os.Bundle
import androidx.navigation.NavArgs

data class ZoomImageActivityArgs(
    val imageUrls: Array<String>,
    val selectedImageUrl: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZoomImageActivityArgs {
            // The loader is set before any read, so the bundle unparcels its contents with this
            // class's loader.
            bundle.classLoader = ZoomImageActivityArgs::class.java.classLoader
	          val `__imageUrls`:  kotlin.Array<String>?
            if (bundle.containsKey("imageUrls")) {
                `__imageUrls` = bundle.getStringArray("imageUrls")
                if (`__imageUrls` == null) {
                  throw  IllegalArgumentException("Argument \"imageUrls\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw  IllegalArgumentException("Required argument \"imageUrls\" is missing and does not have an android:defaultValue")
            }
	          val `__selectedImageUrl`:  String?
            if (bundle.containsKey("selectedImageUrl")) {
                `__selectedImageUrl` = bundle.getString("selectedImageUrl")
                if (`__selectedImageUrl` == null) {
                  throw  IllegalArgumentException("Argument \"selectedImageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw  IllegalArgumentException("Required argument \"selectedImageUrl\" is missing and does not have an android:defaultValue")
            }
            return ZoomImageActivityArgs(`__imageUrls`, `__selectedImageUrl`)
        }
    }

    override fun equals(other: `kotlin`.Any?): `kotlin`.Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ZoomImageActivityArgs

        // Comparison is element by element: ["a","b"] matches a separate ["a","b"] array, while
        // ["b","a"] does not.
        if (!imageUrls.contentEquals(other.imageUrls)) return false
        if (selectedImageUrl != other.selectedImageUrl) return false

        return true
    }
    override fun hashCode(): `kotlin`.Int {
      // The content-based hash keeps instances that are equal under equals hashing to the same
      // value.
      var result = imageUrls.contentHashCode()
      result = 31 * result + selectedImageUrl.hashCode()
      return result
    }
}
