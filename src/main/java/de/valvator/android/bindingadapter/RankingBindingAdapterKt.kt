/*
 * Data-binding adapters that turn a ranking trend number into an arrow icon and a heading ranking
 * into label text; the two icon adapters differ only in drawables and null handling.
 */
@file:JvmName("RankingBindingAdapterKt")

package de.valvator.android.bindingadapter

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import de.valvator.android.data.model.rankings.HeadingRanking

@BindingAdapter("rankingIcon")
fun setRankTrendIcon(imageView: ImageView, rankTrend: Int) {
    imageView.setImageResource(
        when {
            // Sign alone picks the icon, for example 3 gives ic_south, -1 gives ic_north and 0
            // gives ic_horizontal.
            rankTrend > 0 -> R.drawable.ic_south
            rankTrend < 0 -> R.drawable.ic_north
            else -> R.drawable.ic_horizontal
        }
    )
}

@BindingAdapter("rankingIconOrNull")
fun setRankTrendIconOrNull(imageView: ImageView, rankTrend: Int?) {
    if (rankTrend != null) {
        imageView.setImageResource(
            when {
                rankTrend > 0 -> R.drawable.ic_south_circled
                rankTrend < 0 -> R.drawable.ic_north_circled
                else -> R.drawable.ic_horizontal_circled
            }
        )
    }
}

@BindingAdapter("headingRanking")
fun setHeadingRankingText(textView: TextView, headingRanking: HeadingRanking) {
    val text = headingRanking.text
    val textId = headingRanking.textResId
    // Text is set only when exactly one of text and textResId is present; with both or neither,
    // the view keeps its previous text.
    when {
        text == null && textId != null -> textView.text = textView.context.getString(textId)
        text != null && textId == null -> textView.text = text
    }
}
