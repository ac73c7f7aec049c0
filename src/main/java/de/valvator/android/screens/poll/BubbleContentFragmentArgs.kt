/*
 * Rebuilds the bubble content screen's navigation arguments from a Bundle by reading its single
 * required "bubble" entry. fromBundle either returns an instance holding a non-null Bubble or
 * throws, so callers never get a partly built object.
 */
package de.valvator.android.screens.poll

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.valvator.android.data.model.matchday.Bubble
import java.io.Serializable

data class BubbleContentFragmentArgs(
    val bubble: Bubble
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BubbleContentFragmentArgs {
            // Setting the class loader first lets the bundle load the Bubble class from this app's
            // classes when it reads the entry.
            bundle.classLoader = BubbleContentFragmentArgs::class.java.classLoader
            val __bubble : Bubble?
            if (bundle.containsKey("bubble")) {
                // This checks the declared Bubble class, not the stored value, so a Bubble type
                // that is neither Parcelable nor Serializable always fails.
                if (Parcelable::class.java.isAssignableFrom(Bubble::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bubble::class.java)) {
                    __bubble = bundle.get("bubble") as Bubble?
                } else {
                    throw UnsupportedOperationException(Bubble::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bubble == null) {
                    throw IllegalArgumentException("Argument \"bubble\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bubble\" is missing and does not have an android:defaultValue")
            }
            return BubbleContentFragmentArgs(__bubble)
        }
    }
}
