/*
 * Shows one poll choice's result by inflating a data-binding layout into itself and forwarding
 * setter values to binding variables. The only constructor takes just a Context, so the view is
 * created in code. setIsMostVotedChoice writes its flag to the binding's pollCompleted variable.
 */
package de.valvator.android.views

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.PollChoice
import de.valvator.android.databinding.ViewVoteResultBinding

class VoteResultView(context: Context) : ConstraintLayout(context) {

    private lateinit var binding: ViewVoteResultBinding

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_vote_result,
            this,
            true
        )
    }

    fun setPollChoice(pollChoice: PollChoice) = binding.setPollChoice(pollChoice)

    fun setIsMostVotedChoice(isMostVotedChoice: Boolean) =
        binding.setPollCompleted(isMostVotedChoice)
}
