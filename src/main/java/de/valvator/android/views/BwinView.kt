/*
 * BwinView inflates its layout and, on each bind(), sorts the odds into a display state, then
 * derives visibility, click handling, headline text and text colour from it. bind() runs
 * updateState first because updateVisibility and setText both read the state field it sets.
 * setIsViewVisibleForTournament only stores a flag that the next bind() reads. The click suffix
 * from setClickTracking is read only when a click happens. The root stays invisible until the
 * first bind().
 */
package de.valvator.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import de.valvator.android.R
import de.valvator.android.bindingadapter.setGone
import de.valvator.android.bindingadapter.setVisible
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.bwin.BwinOdds
import de.valvator.android.databinding.ViewBwinBinding
import de.valvator.android.extensions.openUrl
import de.valvator.android.extensions.trackEvent
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Source
import java.text.DecimalFormat

class BwinView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Display states chosen by updateState. UNKNOWN is only the value before the first bind().
     */
    private enum class State {
        QUOTA,
        BET_NOW,
        UNKNOWN,
        LOADING,
        ERROR
    }

    companion object

    private lateinit var binding: ViewBwinBinding
    /**
     * Appended as-is to the click URL in handleClick, so a change takes effect on the next click
     * without rebinding.
     */
    private var clickTracking = ""

    private var state = State.UNKNOWN
    /**
     * When true, updateVisibility hides the whole view whatever the state is.
     */
    private var isGoneForTournament = false

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewBwinBinding.inflate(inflater, this)
        binding.root.visibility = View.INVISIBLE
    }

    private fun handleClick(bwinOdds: BwinOdds) {
        context.openUrl(url = bwinOdds.clickUrl + clickTracking)
        // Only the schedule and match-center sources map to a tracking event. Any other source
        // still opens the URL but returns before tracking.
        val event = when (bwinOdds.analyticsClickSource) {
            Source.SCHEDULE.name -> TrackingEvent.BwinSchedule
            Source.MATCH_CENTER.name -> TrackingEvent.BwinMatchCenter
            else -> return
        }
        trackEvent(event)
    }

    private fun updateVisibility() {
        // Loading and error hide the view completely with setGone instead of showing a message.
        val showingError = state in listOf(State.LOADING, State.ERROR)
        if (!showingError && !isGoneForTournament) {
            binding.root.setVisible(true)
            // the short subtitle is only shown next to a quota
            binding.textView3.setGone(state != State.QUOTA)
            return
        }
        binding.root.setGone(true)
    }

    private fun updateState(bwinOdds: BwinOdds) {
        // negative sentinel values mark the loading and error states
        state = when {
            // Odds of 1.85 give QUOTA. Any negative value other than -2 and -3, such as -1, falls
            // through to BET_NOW.
            bwinOdds.oddsForBvbWin == -2.0f -> State.LOADING
            bwinOdds.oddsForBvbWin == -3.0f -> State.ERROR
            bwinOdds.oddsForBvbWin >= 0.0f -> State.QUOTA
            else -> State.BET_NOW
        }
    }

    private fun setClickListener(bwinOdds: BwinOdds) {
        // A listener from an earlier bind() is cleared first; with an empty URL no new one is set.
        setOnClickListener(null)
        if (bwinOdds.clickUrl.isEmpty()) return

        setOnClickListener {
            handleClick(bwinOdds)
        }
    }


    private fun setText(bwinOdds: BwinOdds) {
        binding.textView1.text = when (state) {
            // The quota is shown as the payout for a stake of 10: odds of 1.85 format as "18.50
            // €", with the default locale's decimal separator.
            State.QUOTA -> {
                DecimalFormat("#.00")
                    .format(bwinOdds.oddsForBvbWin * 10)
                    .toString() + " €"
            }
            // LOADING, ERROR and UNKNOWN fall to the else branch and leave the headline empty.
            State.BET_NOW -> context.getString(R.string.bwin_now)
            else -> ""
        }
    }

    private fun setTextColor(isPastMatch: Boolean) {
        val textColorId = when (isPastMatch) {
            true -> R.color.componentPastMatchText
            false -> R.color.componentScheduleFilterText
        }
        // This is a single resolved colour int, applied to all four text views and also used as
        // the link colour.
        val colorStateList = ContextCompat.getColor(context, textColorId)
        binding.apply {
            textView4.setTextColor(colorStateList)
            textView3.setTextColor(colorStateList)
            textView2.setTextColor(colorStateList)
            textView2.setLinkTextColor(colorStateList)
        }
    }

    fun bind(bwinOdds: BwinOdds, eventStatus: EventStatus) {
        updateState(bwinOdds)
        updateVisibility()
        setClickListener(bwinOdds)
        setText(bwinOdds)
        // Matches that are running or finished use the past-match colour; all others use the
        // schedule colour.
        setTextColor(eventStatus == EventStatus.POST_EVENT || eventStatus == EventStatus.MID_EVENT)
    }

    fun setClickTracking(tracking: String) {
        clickTracking = tracking
    }

    fun setIsViewVisibleForTournament(isGoneForTournament: Boolean) {
        this.isGoneForTournament = isGoneForTournament
    }
}
