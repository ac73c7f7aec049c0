/*
 * Shows an injury time row: after the base class binding, P3 shows R.string.I formatted with the
 * payload's value, and onFinishInflate wires the minuteTextView the base class needs to O3.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import java.util.HashMap

open class StreamRowViewInjuryTime(
  context: Context,
  attrs: AttributeSet,
) : AbstractStreamRowRelativeLayout(context, attrs) {

  override lateinit var minuteTextView: TextView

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

  override fun bindData(data: StreamItemModel) {
    super.bindData(data)

    // A missing payload passes null as the format argument, so the text shown depends on the
    // specifier in R.string.I.
    findCachedView<TextView>(R.id.P3)!!.text =
      getContext().getString(R.string.I, data.injuryTimeEventPayload?.value)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Must run before bindData; !! throws if O3 is absent.
    minuteTextView = findCachedView<TextView>(R.id.O3)!!
  }
}
