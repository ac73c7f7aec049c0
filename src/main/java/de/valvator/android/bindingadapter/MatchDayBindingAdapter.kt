/*
 * Binding adapters for match-day stream items. An animation view hands its item to a
 * MatchDayItemAnimationViewBindingListener, and activity text views get a visibility and a
 * minute-based time label. bindComment reuses bindTimeText.
 */
package de.valvator.android.bindingadapter

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.valvator.android.data.model.matchday.stream.AnimatableMatchDayStreamItem
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.extensions.toTime
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener
import de.valvator.android.views.AnimationView

@BindingAdapter("animatableStreamItem", "viewBindingListener")
fun AnimationView.bindAnimation(item: AnimatableMatchDayStreamItem?, viewListener: MatchDayItemAnimationViewBindingListener?) {
    // Both the item and the listener must be bound before the listener is asked to bind the
    // animation view; if either is missing, the view is left unchanged.
    if (item == null) {
        return
    }

    if (viewListener == null) {
        return
    }

    viewListener.bindAnimationView(this, item)
}

@BindingAdapter("streamActivity")
fun TextView.bindComment(streamActivity: MatchDayActivity?) {
    if (streamActivity == null) {
        return
    }

    if (streamActivity.comment.isBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        bindTimeText(streamActivity)
    }
}

@BindingAdapter("matchDayActivity")
fun TextView.bindTimeText(streamActivity: MatchDayActivity?) {
    if (streamActivity == null) {
        return
    }

    val timeText = StringBuilder()

    // Without elapsed minutes, the publish time is shown via toTime. Otherwise the minutes get a
    // prime mark, so 90 minutes with 3 injury minutes gives "90' + 3'". An injury time of null or
    // 0 adds nothing.
    if (streamActivity.minutesElapsed == null) {
        val timeWithoutMainTimeText = streamActivity.publishedAt.toTime()
        timeText.append(timeWithoutMainTimeText)
    } else {
        timeText.append("${streamActivity.minutesElapsed}'")

        if (streamActivity.injuryTimeElapsed != null && streamActivity.injuryTimeElapsed != 0) {
            timeText.append(" + ${streamActivity.injuryTimeElapsed}'")
        }
    }

    text = timeText.toString()
}
