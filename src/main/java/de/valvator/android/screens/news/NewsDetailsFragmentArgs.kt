/*
 * Holds the four navigation arguments of the news details screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. newsId is required, while adPlacement, source and urlScheme
 * take a default when their key is absent. A key that is present but holds null throws
 * IllegalArgumentException instead of falling back to the default.
 */
package de.valvator.android.screens.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.tracking.model.Source
import java.io.Serializable

data class NewsDetailsFragmentArgs(
    val newsId: Int,
    @get:JvmName("adPlacement")
    val adPlacement: AdPlacement,
    @get:JvmName("source")
    val source: Source,
    @get:JvmName("urlScheme")
    val urlScheme: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailsFragmentArgs {
      // This is set before any read so that Parcelable or Serializable values of the app's own
      // types are resolved with this app's class loader.
      bundle.classLoader = NewsDetailsFragmentArgs::class.java.classLoader
      val __newsId : Int
      if (bundle.containsKey("newsId")) {
        __newsId = bundle.getInt("newsId")
      } else {
        throw IllegalArgumentException("Required argument \"newsId\" is missing and does not have an android:defaultValue")
      }
      val __adPlacement : AdPlacement
      if (bundle.containsKey("adPlacement")) {
        // This only rejects types that are neither Parcelable nor Serializable, and a Kotlin enum
        // passes as Serializable.
        if (Parcelable::class.java.isAssignableFrom(AdPlacement::class.java) ||
            Serializable::class.java.isAssignableFrom(AdPlacement::class.java)) {
          __adPlacement = bundle.get("adPlacement") as AdPlacement?
              ?: throw IllegalArgumentException("Argument \"adPlacement\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(AdPlacement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // When the key is absent, this uses the same default as
        // NewsDetailsFragmentDirections.toNewsDetails, and source and urlScheme below follow the
        // same rule.
        __adPlacement = AdPlacement.NEWS_DETAILS_INTERSTITIAL_BANNER
      }
      val __source : Source
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
            Serializable::class.java.isAssignableFrom(Source::class.java)) {
          __source = bundle.get("source") as Source?
              ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(Source::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = Source.HOME
      }
      val __urlScheme : String
      if (bundle.containsKey("urlScheme")) {
        __urlScheme = bundle.getString("urlScheme")
            ?: throw IllegalArgumentException("Argument \"urlScheme\" is marked as non-null but was passed a null value.")
      } else {
        __urlScheme = ""
      }
      return NewsDetailsFragmentArgs(__newsId, __adPlacement, __source, __urlScheme)
    }
  }
}
