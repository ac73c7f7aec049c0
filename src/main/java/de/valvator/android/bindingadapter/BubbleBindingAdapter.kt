/*
 * Binding adapters for matchday bubbles: two map each Bubble to a title string and an icon, with
 * LINE_UP and SQUAD sharing both, and a third sets a bubble's end margin so the row spreads across
 * the screen width. A null bubble leaves the view unchanged.
 */
package de.valvator.android.bindingadapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import de.valvator.android.data.model.matchday.Bubble

@BindingAdapter("bubbleText")
fun setBubbleText(textView: TextView, bubble: Bubble?) {
    textView.setText(
        when (bubble ?: return) {
            Bubble.LINE_UP, Bubble.SQUAD -> R.string.squad_title
            Bubble.POLLS -> R.string.poll_title
            Bubble.SCOREBOARD -> R.string.scoreboard_title
            Bubble.RANKING -> R.string.ranking_title
            Bubble.STATISTICS -> R.string.statistics_title
        }
    )
}

@BindingAdapter("bubbleImage")
fun setBubbleImage(imageView: ImageView, bubble: Bubble?) {
    imageView.setImageResource(
        when (bubble ?: return) {
            Bubble.LINE_UP, Bubble.SQUAD -> R.drawable.allgemein_lineup_icon
            Bubble.POLLS -> R.drawable.allgemein_polls_icon
            Bubble.SCOREBOARD -> R.drawable.allgemein_scoreboard_icon
            Bubble.RANKING -> R.drawable.allgemein_ranking_icon
            Bubble.STATISTICS -> R.drawable.allgemein_statistic_icon
        }
    )
}

@BindingAdapter(value = ["bubble", "bubblesCount"], requireAll = true)
fun applyBubbleMargin(view: View, bubble: Bubble?, bubbleCount: Int) {
    bubble ?: return
    // Posted so the margin is computed after layout, when measuredWidth is known.
    view.post { view.adjustBubbleMargin(bubbleCount) }
}

private fun View.adjustBubbleMargin(bubblesCount: Int) {
    val width = context.resources.displayMetrics.widthPixels
    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
    // Each item counts as its width plus start margin; the end margin set here is left out.
    val itemSize = measuredWidth + marginLayoutParams.marginStart
    // number of items that can fit into the screen
    // if there are 5 items or fewer that should be put - take them all
    val numberOfItems = if (bubblesCount <= 5) bubblesCount.toFloat() else 4.5f
    // Example: width 1080, item 200 and 7 bubbles give 4.5 items, 1080 - 900 = 180 px left, and
    // 180 / 4.5 = 40 px end margin; when items overflow the width the space is 0.
    val allMarginsSize = (width - itemSize * numberOfItems).coerceAtLeast(0f)
    val numberOfMargins = numberOfItems
    marginLayoutParams.marginEnd = (allMarginsSize / numberOfMargins).toInt()
    layoutParams = marginLayoutParams
}
