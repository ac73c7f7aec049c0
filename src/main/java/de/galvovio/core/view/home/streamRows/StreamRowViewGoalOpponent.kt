/*
 * Shows a goal stream row for the opposing side: after the base class binding, it loads only a
 * portrait from the payload's image URL and club id into N3. It passes no player names, does no
 * squad lookup and sets no background image. onFinishInflate connects the abstract views to this
 * layout's own ids and must run before bindData, and N3 is the only id shared with the local goal
 * row.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemGoalEventSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView
import de.galvovio.core.view.viewUtil.loadPlayerImage
import java.util.HashMap

open class StreamRowViewGoalOpponent(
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
   * Created on first use; a null lookup result counts as a miss, so it is searched again on the
   * next call.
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

  private fun setOpponentTeamImage(data: StreamItemGoalEventSource) {
    // Named arguments pass only the URL and club id and leave the other loadPlayerImage parameters
    // at their defaults; !! throws if N3 is missing.
    findCachedView<ShapeImageView>(R.id.N3)!!.loadPlayerImage(
      data.playerPortraitImageUrl,
      clubId = data.clubId
    )

    findCachedView<ShapeImageView>(R.id.N3)!!.visibility = View.VISIBLE
  }

  override fun bindData(data: StreamItemModel) {
    super.bindData(data)
    // Without a goal payload the portrait view keeps its earlier image and visibility.
    data.goalEventPayload?.let {
      setOpponentTeamImage(it)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Each !! fails inflation at once if the layout lacks the id.
    itemTextView = findCachedView<TextView>(R.id.M3)!!
    minuteTextView = findCachedView<TextView>(R.id.I3)!!
    profileImageView = findCachedView<ShapeImageView>(R.id.N3)!!
    playerNumberTextView = findCachedView<TextView>(R.id.K3)!!
    playerNameTextView = findCachedView<TextView>(R.id.J3)!!
    playerPositionTextView = findCachedView<TextView>(R.id.L3)!!
    descriptionTextView = findCachedView<TextView>(R.id.H3)!!
  }
}
