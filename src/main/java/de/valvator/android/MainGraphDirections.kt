/*
 * Builds the navigation requests for the main graph's global actions, each as a NavDirections
 * value that pairs an action id with a Bundle of arguments. Callers go only through the
 * companion's factory functions; each one either wraps a bare action id in ActionOnlyNavDirections
 * or builds one of the private data classes from its parameters. Each data class builds a new
 * Bundle every time its arguments property is read, so nothing is cached or shared between reads.
 * Object arguments are stored as Parcelable when their declared class implements it, otherwise as
 * Serializable.
 */
package de.valvator.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.Bubble
import de.valvator.android.screens.home.HomePage
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import de.valvator.android.tracking.model.Source
import java.io.Serializable

/**
 * The private constructor means no instance can be created, so all access goes through the
 * companion object.
 */
class MainGraphDirections private constructor() {
  /**
   * Carries one Bubble to the bubble content destination; the Bubble is written into the Bundle,
   * not held by reference across navigation.
   */
  private data class ActionGlobalBubbleContentFragment(
    val bubble: Bubble
  ) : NavDirections {
    /**
     * The destination reached is whatever the graph maps this action id to, so changing the
     * graph's target needs no change here.
     */
    override val actionId: Int = R.id.action_global_bubbleContentFragment

    /**
     * The Bundle is built anew on each read, so a Bubble changed after this object is made shows
     * up in later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is on the declared class, not the runtime value, so for a given Bubble type the
      // same branch is taken on every call; Kotlin enums reach the Serializable branch because
      // java.lang.Enum implements Serializable.
      if (Parcelable::class.java.isAssignableFrom(Bubble::class.java)) {
        result.putParcelable("bubble", this.bubble as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Bubble::class.java)) {
        result.putSerializable("bubble", this.bubble as Serializable)
      } else {
        // Reaching this needs a Bubble type that implements neither interface; the throw happens
        // when arguments is read, not when the object is built.
        throw UnsupportedOperationException(Bubble::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Routes to the home destination with the page to show, a tracking Source and a URL scheme
   * string.
   */
  private data class ActionGlobalHomeFragment(
    val homePage: HomePage,
    val source: Source,
    val urlScheme: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_homeFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(HomePage::class.java)) {
        result.putParcelable("homePage", this.homePage as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HomePage::class.java)) {
        result.putSerializable("homePage", this.homePage as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      // The urlScheme string is stored as given, with no check for empty or blank values.
      result.putString("urlScheme", this.urlScheme)
      return result
    }
  }

  /**
   * Bundles a match id, three status flags, a tournament id and the starting page for the match
   * center.
   */
  private data class ActionGlobalMatchCenterFragment(
    val matchId: Int,
    val isPastMatch: Boolean,
    val tournamentId: Int,
    val isNextMatch: Boolean,
    val isScheduled: Boolean,
    val selectedPage: MatchCenterPage
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_matchCenterFragment

    /**
     * Example: matchCenterAction(42, true, 7, false, false, page) gives a Bundle with matchId=42,
     * isPastMatch=true, tournamentId=7, isNextMatch=false, isScheduled=false and
     * selectedPage=page.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("matchId", this.matchId)
      result.putBoolean("isPastMatch", this.isPastMatch)
      result.putInt("tournamentId", this.tournamentId)
      result.putBoolean("isNextMatch", this.isNextMatch)
      result.putBoolean("isScheduled", this.isScheduled)
      // MatchCenterPage is a nested type of the pager adapter; if it is an enum, it is stored
      // through putSerializable.
      if (Parcelable::class.java.isAssignableFrom(MatchCenterPage::class.java)) {
        result.putParcelable("selectedPage", this.selectedPage as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MatchCenterPage::class.java)) {
        result.putSerializable("selectedPage", this.selectedPage as Serializable)
      } else {
        throw UnsupportedOperationException(MatchCenterPage::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Opens a news article by id, passing the ad placement and tracking source along with the URL
   * scheme.
   */
  private data class ActionGlobalNewsDetailsFragment(
    val newsId: Int,
    val adPlacement: AdPlacement,
    val source: Source,
    val urlScheme: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_newsDetailsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Bundle keys are the names the destination reads its values by, so a key renamed here but
      // not there leaves that value unread.
      result.putInt("newsId", this.newsId)
      if (Parcelable::class.java.isAssignableFrom(AdPlacement::class.java)) {
        result.putParcelable("adPlacement", this.adPlacement as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AdPlacement::class.java)) {
        result.putSerializable("adPlacement", this.adPlacement as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      result.putString("urlScheme", this.urlScheme)
      return result
    }
  }

  /**
   * Opens a page given by a handle string, with a titleRes integer and an ad placement.
   */
  private data class ActionGlobalPageFragment(
    val pageHandle: String,
    val titleRes: Int,
    val adPlacement: AdPlacement
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_pageFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("pageHandle", this.pageHandle)
      // titleRes is stored as a plain Int; nothing here checks that it names an existing resource.
      result.putInt("titleRes", this.titleRes)
      if (Parcelable::class.java.isAssignableFrom(AdPlacement::class.java)) {
        result.putParcelable("adPlacement", this.adPlacement as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AdPlacement::class.java)) {
        result.putSerializable("adPlacement", this.adPlacement as Serializable)
      } else {
        throw UnsupportedOperationException(AdPlacement::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Only primitives are passed here, so this Bundle cannot hit the Parcelable or Serializable type
   * checks.
   */
  private data class ActionGlobalPlayerDetailsFragment(
    val useDarkTheme: Boolean,
    val playerId: Int,
    val tournamentId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_playerDetailsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("useDarkTheme", this.useDarkTheme)
      result.putInt("playerId", this.playerId)
      result.putInt("tournamentId", this.tournamentId)
      return result
    }
  }

  /**
   * Opens the YouTube video destination with a video URL and the ad placement to show.
   */
  private data class ActionGlobalYouTubeVideoFragment(
    val videoUrl: String,
    val adPlacement: AdPlacement
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_youTubeVideoFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("videoUrl", this.videoUrl)
      if (Parcelable::class.java.isAssignableFrom(AdPlacement::class.java)) {
        result.putParcelable("adPlacement", this.adPlacement as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AdPlacement::class.java)) {
        result.putSerializable("adPlacement", this.adPlacement as Serializable)
      } else {
        throw UnsupportedOperationException(AdPlacement::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Destination named as an activity; it takes the full list of image URLs plus the one to show
   * first.
   */
  private data class ActionGlobalZoomImageActivity(
    val imageUrls: Array<String>,
    val selectedImageUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_zoomImageActivity

    override val arguments: Bundle get() {
      val result = Bundle()
      // The array is put into the Bundle as given; selectedImageUrl is not checked against it.
      result.putStringArray("imageUrls", this.imageUrls)
      result.putString("selectedImageUrl", this.selectedImageUrl)
      return result
    }
  }

  /**
   * Opens a web destination for a URL; screenOrientation is passed through as a raw Int.
   */
  private data class ActionGlobalWebFragment(
    val url: String,
    val screenOrientation: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_webFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putInt("screenOrientation", this.screenOrientation)
      return result
    }
  }

  /**
   * Factory functions that are the public entry points; each returns the NavDirections interface
   * so the concrete private classes stay hidden.
   */
  companion object {
    /**
     * The action-only factories carry an action id and no arguments, so the destination gets no
     * values from these calls.
     */
    public fun debugCommonAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_only_destination_2131361858)

    public fun debugLoginAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_only_destination_2131361859)

    public fun debugNotificationAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_only_destination_2131361860)

    /**
     * Also argument-free; it navigates by action id alone, like the other ActionOnlyNavDirections
     * factories.
     */
    public fun toMainGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_only_destination_2131361863)

    public fun notificationsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_only_destination_2131361865)

    public fun privacyAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_only_destination_2131361868)

    public fun toSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_only_destination_2131361869)

    /**
     * Arguments are passed straight through in the same order as the data class's properties.
     */
    public fun toWebDirections(url: String, screenOrientation: Int): NavDirections =
        ActionGlobalWebFragment(url, screenOrientation)

    /**
     * No Bundle is built here; the Bubble is written only when the NavDirections' arguments are
     * read.
     */
    public fun bubbleContentAction(bubble: Bubble): NavDirections =
        ActionGlobalBubbleContentFragment(bubble)

    /**
     * Parameter order matches the ActionGlobalMatchCenterFragment constructor, and the three
     * Boolean flags sit next to each other, so a mixed-up call still compiles.
     */
    public fun matchCenterAction(
      matchId: Int,
      isPastMatch: Boolean,
      tournamentId: Int,
      isNextMatch: Boolean,
      isScheduled: Boolean,
      selectedPage: MatchCenterPage
    ): NavDirections = ActionGlobalMatchCenterFragment(matchId, isPastMatch, tournamentId,
        isNextMatch, isScheduled, selectedPage)

    public fun toNewsDetails(
      newsId: Int,
      adPlacement: AdPlacement,
      source: Source,
      urlScheme: String
    ): NavDirections = ActionGlobalNewsDetailsFragment(newsId, adPlacement, source, urlScheme)

    public fun pageAction(
      pageHandle: String,
      titleRes: Int,
      adPlacement: AdPlacement
    ): NavDirections = ActionGlobalPageFragment(pageHandle, titleRes, adPlacement)

    public fun playerDetailsAction(
      useDarkTheme: Boolean,
      playerId: Int,
      tournamentId: Int
    ): NavDirections = ActionGlobalPlayerDetailsFragment(useDarkTheme, playerId, tournamentId)

    public fun actionToYouTubeVideo(videoUrl: String, adPlacement: AdPlacement): NavDirections =
        ActionGlobalYouTubeVideoFragment(videoUrl, adPlacement)

    /**
     * Returns the zoom image directions; the caller's array goes into the data class as is.
     */
    public fun actionZoomImageActivity(imageUrls: Array<String>, selectedImageUrl: String): NavDirections =
        ActionGlobalZoomImageActivity(imageUrls, selectedImageUrl)
  }
}
