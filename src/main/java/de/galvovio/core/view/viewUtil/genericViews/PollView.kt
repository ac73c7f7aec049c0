/*
 * Shows one poll as a question, a start date, a status label and a list of choices whose
 * percentage bars and click handling depend on the voted flag and the poll status. The constructor
 * inflates the layout and reads styled attributes, onFinishInflate sets up the choice list and the
 * progress bar, and each setData call fills the texts and installs a new PollChoicesAdapter. Child
 * views are found by id once and kept in a map that every view getter shares. A click on a choice
 * is only handed to onVoteListener, and inProgress shows or hides the indeterminate bar.
 */
package de.galvovio.core.view.viewUtil.genericViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.galvovio.core.R
import de.galvovio.core.network.model.polls.PollChoiceItemSource
import de.galvovio.core.network.model.polls.PollSource
import de.galvovio.core.util.UserPreference
import de.galvovio.core.view.viewUtil.DateTextView

open class PollView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    /**
     * The voted flag is read from UserPreference once, when the PollData is built, so a later vote
     * shows up only in a new PollData.
     */
    class PollData(userPreference: UserPreference, val source: PollSource) {
        val voted = userPreference.hasVotedForPoll(source.idAsInt)
    }

    private class PollChoiceHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val choiceTextView: TextView = itemView.findViewById(R.id.b2)
        val percentageBar: ProgressBar = itemView.findViewById(R.id.Z1)
        val percentageTextView: TextView = itemView.findViewById(R.id.a2)
    }

    private var choicesAdapter: PollChoicesAdapter? = null
    var onVoteListener: OnVoteListener? = null
    /**
     * The adapter reads this at bind time, so a change shows only after the rows are bound again.
     */
    var voted: Boolean = false
    var inProgress: Boolean = false
        set(value) {
            field = value
            pollProgressBar.visibility = if(field){View.VISIBLE} else { View.GONE }
        }
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The initializer writes the backing field without running the setter, so the button's
     * visibility changes only when attributes or code assign this property.
     */
    open var shareButtonVisible: Boolean = true
        set(value) {
            field = value
            (findCachedView(R.id.g2) as Button?)?.visibility = if(field){View.VISIBLE} else { View.GONE }
        }
    private var highlightLeader: Boolean = true

    private val pollChoicesRecyclerView: RecyclerView
        get() = findCachedView(R.id.c2) as RecyclerView
    private val pollProgressBar: ProgressBar
        get() = findCachedView(R.id.e2) as ProgressBar
    private val pollStatusTextView: TextView
        get() = findCachedView(R.id.h2) as TextView
    private val pollQuestionTextView: TextView
        get() = findCachedView(R.id.f2) as TextView
    private val pollDateTextView: DateTextView
        get() = findCachedView(R.id.d2) as DateTextView

    init {
        applyAttributes(context, attrs)
    }

    /**
     * The map is created on first use. A null lookup result is stored, but because null counts as
     * missing, findViewById runs again on each call for that id. The map is never cleared.
     */
    open fun findCachedView(id: Int): View? {
        if(viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if(view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // The layout is attached to this view before anything reads views through findCachedView.
        inflate(context, R.layout.B0, this)
        if(attrs != null) {
            val options = context.obtainStyledAttributes(attrs, R.styleable.q1)
            try {
                // Both flags default to true when the attribute is absent; with null attrs they
                // keep their initializer values.
                shareButtonVisible = options.getBoolean(R.styleable.q1_shareButtonVisible, true)
                highlightLeader = options.getBoolean(R.styleable.q1_highlightLeader, true)
            } finally {
                options.recycle()
            }
        }
    }

    /**
     * Android calls this only when the view comes from XML inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        pollChoicesRecyclerView.setHasFixedSize(false)
        pollChoicesRecyclerView.layoutManager = LinearLayoutManager(pollChoicesRecyclerView.context)
        pollChoicesRecyclerView.isNestedScrollingEnabled = false
        pollProgressBar.isIndeterminate = true
        pollProgressBar.visibility = View.GONE
    }

    open fun setData(pollData: PollData) {
        // Any status other than these two exact strings hides the label but keeps its space in the
        // layout.
        when(pollData.source.status) {
            "closed" -> {
                pollStatusTextView.visibility = View.VISIBLE
                pollStatusTextView.setText(R.string.o0)
            }
            "running" -> {
                pollStatusTextView.visibility = View.VISIBLE
                pollStatusTextView.setText(R.string.p0)
            }
            else -> {
                pollStatusTextView.visibility = View.INVISIBLE
            }
        }
        pollData.source.let {
            pollQuestionTextView.text = it.question
            // A missing start date passes 0 to setDate.
            pollDateTextView.setDate(it.startsAt?.millis ?: 0L)
            voted = pollData.voted
            val context = context
            // A fresh adapter is built on each call, so the leading choice is worked out again for
            // the new poll.
            choicesAdapter = PollChoicesAdapter(context, it)
            pollChoicesRecyclerView.adapter = choicesAdapter
        }
    }

    private inner class PollChoicesAdapter(private val context: Context, private val poll: PollSource):
        RecyclerView.Adapter<PollChoiceHolder>() {
        // choice with the most votes; the first one wins on a tie
        private var leadingChoice: PollChoiceItemSource? = null
        init {
            // maxByOrNull keeps the first maximum and gives null for an empty or null list. For
            // example, vote counts 3, 5, 5 make the second choice the leader.
            leadingChoice = poll.choices?.maxByOrNull { it.votesCount }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollChoiceHolder {
            val view = View.inflate(context, R.layout.z0, null)
            val holder = PollChoiceHolder(view)
            return holder
        }

        override fun onBindViewHolder(holder: PollChoiceHolder, position: Int) {
            val choices = poll.choices ?: return
            // Results show once the user has voted or the poll is closed. A running poll the user
            // has not voted in shows no percentages.
            val isInvolvedInVoting = voted || poll.status == "closed"
            val choice = choices[position]
            holder.choiceTextView.text = choice.text
            // toInt truncates and %2d pads to two characters, so 7.9 becomes " 7%".
            holder.percentageTextView.text = if(!isInvolvedInVoting) "" else String.format("%2d%%", choice.percentage.toInt())
            holder.percentageBar.apply {
                if(isInvolvedInVoting) {
                    val currentChoice = poll.choices!![position]
                    progress = currentChoice.percentage.toInt()
                    visibility = View.VISIBLE
                    if (highlightLeader) {
                        // Only the leading choice, compared with ==, gets the highlight drawable
                        // and white text.
                        if(leadingChoice != null && choice == leadingChoice) {
                            progressDrawable = resources.getDrawable(R.drawable.g)
                            holder.choiceTextView.setTextColor(Color.WHITE)
                        } else {
                            progressDrawable = resources.getDrawable(R.drawable.f)
                            holder.choiceTextView.setTextColor(resources.getColor(R.color.r))
                        }
                    } else {
                        progressDrawable = resources.getDrawable(R.drawable.f)
                        holder.choiceTextView.setTextColor(resources.getColor(R.color.r))
                    }
                } else {
                    progress = 0
                    visibility = View.INVISIBLE
                }
            }
            // Clicks are enabled only for an unvoted, running poll. The listener reads
            // adapterPosition again at click time and checks it against the list, because the
            // position may have changed or gone stale since binding.
            if(!voted && poll.status == "running" && holder.adapterPosition != RecyclerView.NO_POSITION) {
                holder.itemView.setOnClickListener {
                    if(holder.adapterPosition.isInRange(choices)) {
                        onVoteListener?.onVote(poll.idAsInt, choices[holder.adapterPosition].id)
                    }
                }
            } else {
                // Holders are recycled, so a listener from an earlier bind has to be removed here.
                with(holder.itemView) {
                    isClickable = false
                    setOnClickListener(null)
                }
            }
        }

        override fun getItemCount(): Int {
            return poll.choices?.size ?: 0
        }

        private fun Int.isInRange(list: List<*>) = this >= 0 && this < list.size
    }

    /**
     * Gets the poll id and the id of the clicked choice.
     */
    interface OnVoteListener {
        fun onVote(pollId: Int, choiceId: Int)
    }
}
