/*
 * Shows a goal stream row for the local side: after the base class binding, it loads the scorer's
 * portrait and a faded background image chosen from the current season squad. onFinishInflate
 * wires the abstract text and image properties to child views through findCachedView, so it must
 * run before bindData uses them. bindData passes the goal payload to setPlayerImage, which loads
 * the portrait and then calls setBackgroundImage. setBackgroundImage uses findSquadPlayer to match
 * the scorer by name and picks either the player's signature card background or a bundled
 * drawable.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.network.model.SquadPlayer
import de.galvovio.core.network.model.SquadResponse
import de.galvovio.core.network.model.stream.StreamItemGoalEventSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView
import de.galvovio.core.view.viewUtil.loadPlayerImage
import java.util.HashMap

open class StreamRowViewGoalLocal(
  context: Context,
  attrs: AttributeSet,
) : AbstractStreamRowViewGoal(context, attrs) {

  override lateinit var minuteTextView: TextView

  override lateinit var itemTextView: TextView

  override lateinit var profileImageView: ImageView

  override lateinit var playerNumberTextView: TextView

  override lateinit var playerNameTextView: TextView

  override lateinit var playerPositionTextView: TextView

  override lateinit var descriptionTextView: TextView

  /**
   * Created on first use and maps a view id to the child found for it; a null result is stored as
   * null, and a null entry counts as a miss, so a missing id is searched again on every call.
   */
  private var viewCache: HashMap<Int, View?>? = null

  // Looks up a child view by id and caches it for later calls.
  @Suppress("UNCHECKED_CAST")
  open fun <T : View> findCachedView(id: Int): T? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById<View>(id)
      viewCache!![id] = view
    }
    return view as T?
  }

  private fun setBackgroundImage(data: StreamItemGoalEventSource) {
    findCachedView<AppCompatImageView>(R.id.A3)?.also {
      val player = findSquadPlayer(data)

      val signatureCard = player?.signatureCardFrontImage

      // A matched player whose signature card has a background URL gets that image at 0.25 alpha;
      // no squad, no match, no card or no URL all fall back to drawable c at 0.2 alpha.
      if (signatureCard?.backgroundImageUrl != null) {
        // View.findViewById returns the view itself when its own id matches, so these calls
        // resolve to the same A3 view held in it.
        Glide.with(it.findViewById<AppCompatImageView>(R.id.A3))
          .load(signatureCard.backgroundImageUrl)
          .into(it.findViewById<AppCompatImageView>(R.id.A3))

        it.findViewById<AppCompatImageView>(R.id.A3).alpha = 0.25f
      } else {
        Glide.with(it.findViewById<AppCompatImageView>(R.id.A3))
          .load(R.drawable.c)
          .into(it.findViewById<AppCompatImageView>(R.id.A3))

        it.findViewById<AppCompatImageView>(R.id.A3).alpha = 0.2f
      }
    }
  }

  private fun findSquadPlayer(data: StreamItemGoalEventSource): SquadPlayer? {
    // Reads whatever squad Data currently holds and casts it to SquadResponse?, so a different
    // non-null type there throws ClassCastException.
    val squadData = (Data.getCurrentSeasonSquad().data as SquadResponse?)
    val squad = squadData?.squad
    if (squad == null || squad.club == null || squad.players == null) {
      return null
    }

    // Names are compared ignoring case, so "MÜLLER" matches "Müller", and the first player whose
    // first and last names both match wins.
    return squad.players?.find {
      it.firstName.equals(data.playerFirstName, true) &&
        (it.lastName.equals(data.playerLastName, true))
    }
  }

  private fun setPlayerImage(data: StreamItemGoalEventSource?) {
    // When N3 is absent nothing happens; when data is null the early return leaves the portrait
    // and background from the previous binding in place.
    findCachedView<ShapeImageView>(R.id.N3)?.let { imageView ->
      data ?: return

      imageView.loadPlayerImage(
        data.playerPortraitImageUrl,
        data.playerFirstName,
        data.playerLastName,
        data.clubId
      )

      findCachedView<ShapeImageView>(R.id.N3)?.visibility = View.VISIBLE
      // The background is set only on the path where the portrait was loaded and made visible.
      setBackgroundImage(data)
    }
  }

  override fun bindData(data: StreamItemModel) {
    super.bindData(data)
    // Items without a goal payload skip image loading, so the images from the previously bound
    // item stay.
    data.goalEventPayload?.let {
      setPlayerImage(it)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The !! makes inflation fail with NullPointerException if the layout lacks any of these ids;
    // profileImageView and the portrait code both use N3.
    itemTextView = findCachedView<TextView>(R.id.G3)!!
    minuteTextView = findCachedView<TextView>(R.id.C3)!!
    profileImageView = findCachedView<ShapeImageView>(R.id.N3)!!
    playerNumberTextView = findCachedView<TextView>(R.id.E3)!!
    playerNameTextView = findCachedView<TextView>(R.id.D3)!!
    playerPositionTextView = findCachedView<TextView>(R.id.F3)!!
    descriptionTextView = findCachedView<TextView>(R.id.B3)!!
  }
}
