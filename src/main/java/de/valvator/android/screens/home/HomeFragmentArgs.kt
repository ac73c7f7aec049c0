/*
 * Reads the home screen's three arguments from a Bundle in turn, and each key is optional. A
 * missing key takes its default: NEWS, HOME or an empty string. A key that is present but holds
 * null throws IllegalArgumentException.
 */
package de.valvator.android.screens.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.valvator.android.tracking.model.Source
import java.io.Serializable

/**
 * Navigation arguments for the home screen: the page to open, where the user came from and the
 * deep link's URL; each falls back to the graph's default when the bundle lacks it.
 */
data class HomeFragmentArgs(
    @get:JvmName("homePage")
    val homePage: HomePage = HomePage.NEWS,
    @get:JvmName("source")
    val source: Source = Source.HOME,
    @get:JvmName("urlScheme")
    val urlScheme: String = ""
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      // Set so that classes read out of the bundle are resolved through this class's loader.
      bundle.classLoader = HomeFragmentArgs::class.java.classLoader
      val __homePage : HomePage
      if (bundle.containsKey("homePage")) {
        // HomePage is an enum and enums are Serializable, so this test holds and the throwing
        // branch is not reached for it.
        if (Parcelable::class.java.isAssignableFrom(HomePage::class.java) ||
            Serializable::class.java.isAssignableFrom(HomePage::class.java)) {
          // bundle.get returns the stored object as it is, and the cast then requires it to be a
          // HomePage.
          __homePage = bundle.get("homePage") as HomePage?
              ?: throw IllegalArgumentException("Argument \"homePage\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(HomePage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __homePage = HomePage.NEWS
      }
      val __source : Source
      if (bundle.containsKey("source")) {
        // The same type test, applied to Source.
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
        // A String needs no type test, so getString is used directly.
        __urlScheme = bundle.getString("urlScheme")
            ?: throw IllegalArgumentException("Argument \"urlScheme\" is marked as non-null but was passed a null value.")
      } else {
        __urlScheme = ""
      }
      // For example, a bundle holding only source gives NEWS, that source and an empty urlScheme.
      return HomeFragmentArgs(__homePage, __source, __urlScheme)
    }
  }
}
