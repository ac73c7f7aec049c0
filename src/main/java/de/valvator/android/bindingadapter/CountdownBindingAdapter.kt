/*
 * Data binding adapters for match views: one starts a countdown view toward a start instant, and
 * the other picks which side's score a text view shows.
 */
package de.valvator.android.bindingadapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.valvator.android.views.CountdownView
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

@Suppress("unused")
@BindingAdapter("startCountdown", "countdownTimeUnit")
fun bindCountdown(countdownView: CountdownView, matchStartTime: Instant?, timeUnit: ChronoUnit?) {
  // If either attribute is null the view is left untouched, so a countdown that is already running
  // keeps going; otherwise the end time and unit are set before start.
  when {
    matchStartTime == null -> return
    timeUnit == null -> return
    else -> countdownView
      .setEndTime(matchStartTime)
      .setTimeUnit(timeUnit)
      .start()
  }
}

@Suppress("unused")
@BindingAdapter("isHomeMatch", "matchScoreHome", "matchScoreAway", "isBvbScore")
fun bindMatchScore(
  textView: TextView,
  isHomeMatch: Boolean,
  matchScoreHome: Int,
  matchScoreAway: Int,
  isBvbScore: Boolean,
) {
  // For a home match ending 2:1 with isBvbScore false this shows "1"; for an away match with the
  // same values it shows "2".
  textView.text = if (isHomeMatch) {
    if (isBvbScore) {
      matchScoreHome.toString()
    } else {
      matchScoreAway.toString()
    }

  } else {
    if (isBvbScore) {
      matchScoreAway.toString()
    } else {
      matchScoreHome.toString()
    }
  }
}
