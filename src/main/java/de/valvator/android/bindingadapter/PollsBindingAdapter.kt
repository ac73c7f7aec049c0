/*
 * Builds poll UI inside LinearLayouts: one styled button per choice for voting and one
 * VoteResultView per choice for results. A progress bar drawable is picked by a positive or
 * negative flag. Both list adapters clear the layout first, so a rebind replaces the children
 * instead of appending to them.
 */
package de.valvator.android.bindingadapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.matchday.stream.PollChoice
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.views.VoteResultView

@BindingAdapter("poll", "iClickListener")
fun LinearLayout.bindPollChoices(poll: Poll?, clickListener: ItemClickListener?) {
    if (poll == null) return
    if (clickListener == null) return

    this.removeAllViews()

    val context = this.context
    // Every button shares this one params instance, which adds a bottom margin of R.dimen.margin.
    val buttonLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin)
    }

    poll.choices.forEach { choice ->
        val votingButton = MaterialTextView(ContextThemeWrapper(context, R.style.Widget_VoteButton)).apply {
            text = choice.text
            // A click reports the pair (poll id, choice id) as the item, so the listener knows
            // both the poll and the choice.
            setOnClickListener { clickListener.onItemClick(it, poll.id to choice.id) }
            layoutParams = buttonLayoutParams
        }
        addView(votingButton)
    }
}

@BindingAdapter("isPositive")
fun ProgressBar.bindProgressDrawable(isPositive: Boolean?) {
    if (isPositive == null) return
    val drawableResId = if (isPositive) R.drawable.border_progress_positive else R.drawable.border_progress_negative
    progressDrawable = ContextCompat.getDrawable(context, drawableResId)
}

@BindingAdapter("voteResults")
fun LinearLayout.bindVoteResults(voteResults: List<PollChoice>?) {
    if (voteResults.isNullOrEmpty()) return

    this.removeAllViews()

    val context: Context = context
    // Sorts choices by vote count, highest first, so counts 3, 10, 7 become 10, 7, 3. sortedWith
    // is stable, so equal counts keep their input order.
    val sortedVoteResults: List<PollChoice> = voteResults.sortedWith(Comparator { individual, total -> compareValues(total.numberOfVotes, individual.numberOfVotes) })

    sortedVoteResults.forEachIndexed { index, pollChoice ->
        val voteResultView = VoteResultView(context).apply {
            setPollChoice(pollChoice)
            // Only the first choice after sorting is marked as most voted, so a tie at the top
            // still marks just one choice.
            setIsMostVotedChoice(index == 0)
        }
        addView(voteResultView)
    }
}
