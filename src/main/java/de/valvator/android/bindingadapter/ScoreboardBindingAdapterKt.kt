/*
 * A binding adapter that fills a scoreboard cell with the score, the kickoff time or a
 * to-be-announced label, and colours the text by match state.
 */
@file:JvmName("ScoreboardBindingAdapterKt")

package de.valvator.android.bindingadapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import de.valvator.android.data.model.scoreboard.ScoreboardMatch
import de.valvator.android.extensions.resolveThemeAttribute
import de.valvator.android.extensions.toTime

@BindingAdapter("textScoreboard")
fun setScoreboardText(textView: TextView, match: ScoreboardMatch?) {
    if (match == null) return

    // Past or live matches show scoreText; upcoming ones show the kickoff time only once the start
    // time is confirmed.
    textView.text = if (match.isPastMatch || match.isLive) {
        match.scoreText
    } else {
        if(match.isStartTimeConfirmed) {
            match.kickoff.toTime()
        } else {
            textView.context.getString(R.string.date_and_time_to_be_announced)
        }
    }

    // Past takes precedence over live; upcoming matches fall back to the theme's colorOnBackground
    // attribute.
    val color = when {
        match.isPastMatch -> ContextCompat.getColor(textView.context, R.color.dark_gray)
        match.isLive -> ContextCompat.getColor(textView.context, R.color.primary)
        else -> textView.context.resolveThemeAttribute(com.salesforce.marketingcloud.R.attr.colorOnBackground)
    }

    textView.setTextColor(color)
}
