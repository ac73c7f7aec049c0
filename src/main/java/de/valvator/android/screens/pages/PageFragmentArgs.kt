/*
 * Holds the three navigation arguments for the page screen, and fromBundle rebuilds them from a
 * Bundle. fromBundle checks the keys in the order pageHandle, titleRes, adPlacement. It throws
 * IllegalArgumentException at the first key that is absent, or whose object value is null. So a
 * returned instance always has all three values.
 */
package de.valvator.android.screens.pages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.valvator.android.data.model.advertisement.AdPlacement
import java.io.Serializable

data class PageFragmentArgs(
    /**
     * Handle of the page to display
     */
    val pageHandle: String,
    val titleRes: Int,
    val adPlacement: AdPlacement
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the AdPlacement object stored
            // under adPlacement, since that is an app class rather than a platform one.
            bundle.setClassLoader(PageFragmentArgs::class.java.classLoader)
            val __pageHandle : String?
            if (bundle.containsKey("pageHandle")) {
                __pageHandle = bundle.getString("pageHandle")
                if (__pageHandle == null) {
                    throw IllegalArgumentException("Argument \"pageHandle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageHandle\" is missing and does not have an android:defaultValue")
            }
            val __titleRes : Int
            // getInt returns 0 for an absent key, so the containsKey check is what makes a missing
            // titleRes throw instead of becoming resource id 0.
            if (bundle.containsKey("titleRes")) {
                __titleRes = bundle.getInt("titleRes")
            } else {
                throw IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue")
            }
            val __adPlacement : AdPlacement?
            if (bundle.containsKey("adPlacement")) {
                // This type check runs on every call. If AdPlacement is neither Parcelable nor
                // Serializable, the method throws UnsupportedOperationException before it reads
                // the value.
                if (Parcelable::class.java.isAssignableFrom(AdPlacement::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdPlacement::class.java)) {
                    // bundle.get returns an untyped value. Casting it to AdPlacement? throws
                    // ClassCastException if the key holds some other type.
                    __adPlacement = bundle.get("adPlacement") as AdPlacement?
                } else {
                    throw UnsupportedOperationException(AdPlacement::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__adPlacement == null) {
                    throw IllegalArgumentException("Argument \"adPlacement\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"adPlacement\" is missing and does not have an android:defaultValue")
            }
            return PageFragmentArgs(__pageHandle, __titleRes, __adPlacement)
        }
    }
}
