/*
 * Rebuilds the video screen's two required arguments from a Bundle and throws
 * IllegalArgumentException for any missing key or null value. videoUrl is read as a string, while
 * adPlacement is read generically and cast only after its class is checked to be Parcelable or
 * Serializable.
 */
package de.valvator.android.screens.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.valvator.android.data.model.advertisement.AdPlacement
import java.io.Serializable

data class YouTubeVideoFragmentArgs(
    val videoUrl: String,

    val adPlacement: AdPlacement
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YouTubeVideoFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own AdPlacement type.
            bundle.classLoader = YouTubeVideoFragmentArgs::class.java.classLoader
            val _videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                _videoUrl = bundle.getString("videoUrl")
                if (_videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            val _adPlacement : AdPlacement?
            if (bundle.containsKey("adPlacement")) {
                // The check is on the class, not on the value: if AdPlacement is neither
                // Parcelable nor Serializable, every call that has this key present throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AdPlacement::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdPlacement::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException
                    // instead of one of the argument exceptions.
                    _adPlacement = bundle.get("adPlacement") as AdPlacement?
                    if (_adPlacement == null) {
                        throw IllegalArgumentException("Argument \"adPlacement\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AdPlacement::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"adPlacement\" is missing and does not have an android:defaultValue")
            }
            return YouTubeVideoFragmentArgs(_videoUrl, _adPlacement)
        }
    }
}
