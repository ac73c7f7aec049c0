package de.galvovio.core.view.matchCenter.polls

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.model.polls.PollSource
import de.galvovio.core.util.L
import de.galvovio.core.util.UserPreference
import de.galvovio.core.view.viewUtil.genericViews.PollView

/**
 * Adapter for the Polls inside a Match.
 * The preference is used to decide if a user already voted inside this match.
 * The context is used to inflate the poll items.
 *
 * @see PollsFragment
 * @see PollView
 *
 * @param context: The context
 * @param preference: UserPreference-interface
 */
class PollsAdapter(private val context: Context, private val preference: UserPreference?) : RecyclerView.Adapter<PollsAdapter.PollHolder>() {

    private var matchId: Int? = null

    private var items: List<PollSource> = emptyList()

    /**
     * Gets the matchId used for voting.
     */
    fun getMatchId(): Int? = matchId

    /**
     * Sets the PollData and the OnVoteListener
     *
     *@see PollView.PollData
     *@see PollView
     */
    override fun onBindViewHolder(holder: PollHolder, position: Int) {
        (holder.itemView as? PollView)?.let { pollView->
            preference?.let{ preference ->
                pollView.setData(PollView.PollData(preference, items[position]))
            }
            // The listener is set again on every bind. A recycled holder therefore never keeps the
            // listener of the poll it showed before.
            pollView.onVoteListener = object : PollView.OnVoteListener {
                override fun onVote(pollId: Int, answerId: Int) {
                    // The match id is read when the vote happens, not at bind time, so a later
                    // setMatchId also applies to rows already bound.
                    val matchId = this@PollsAdapter.getMatchId()
                    if (matchId != null) {
                        L.debug("polls Voting for id: $answerId")

                        // Marks the poll as busy while the vote request is open, so the user can
                        // see it is pending.
                        pollView.inProgress = true
                        Data.getPolls().vote(matchId, pollId, answerId, object : IRequestCallback<PollSource> {
                            override fun onResponse(loadedData: PollSource) {
                                pollView.inProgress = false
                                // The vote is recorded only when a preference exists. Without one,
                                // neither the rebind nor the reload runs.
                                if (preference != null) {
                                    preference.markVotedForPoll(pollId)
                                    // Rebinding lets each PollView re-read the preference and show
                                    // the voted state. The reload then fetches fresh results for
                                    // the whole match.
                                    notifyDataSetChanged()
                                    Data.getPolls().getMatchPolls(matchId).refresh(null)
                                }
                            }

                            override fun onFailure(e: Throwable?) {
                                pollView.inProgress = false
                                // A failed vote only shows a short message. The poll is not marked
                                // as voted, so the user can vote again.
                                Toast.makeText(pollView.context, R.string.poll_vote_failed, Toast.LENGTH_SHORT).show()
                            }

                        })

                    } else {
                        // Votes made before setMatchId has been called are dropped here.
                        L.warn("polls Cannot vote, matchId is null")
                    }
                }
            }
        }
    }

    /**
     * Creates and inflates the PollView defined in poll_item.xml
     *
     * @see de.galvovio.core.view.viewUtil.genericViews.PollView
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollHolder {
        return PollHolder(View.inflate(context, R.layout.poll_item, null))
    }

    /**
     * Sets the matchId.
     *
     * @see PollsFragment.onMatchChanged
     *
     * @param matchId: Int
     */
    fun setMatchId(matchId: Int?) {
        this.matchId = matchId
    }

    /**
     * Sets the items and updates the view
     *
     * @param value: List of PollSource
     * @see PollsFragment.onMatchChanged
     */
    fun setItems(value: List<PollSource>) {
        // Replaces the whole list and rebinds every row. There is no item-level diffing.
        this.items = value
        this.notifyDataSetChanged()
    }

    /**
     * Gets the items count.
     *
     * @see RecyclerView.Adapter
     */
    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * PollHolder is the ViewHolder of items.
     *
     * @see RecyclerView.ViewHolder
     */
    class PollHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
