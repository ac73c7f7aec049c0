/*
 * Shows a list of matches in a swipeable pager with previous and next arrows and, below it, the
 * goal scorers of the match on the current page. setSchedules builds a new adapter from the list,
 * restores the page, loads scorers and wires the arrows. A page change listener, added once, then
 * keeps selectedMatch, the arrows and the scorer rows in step with swipes, and it reports
 * selection and focus to weakly held listeners and the event bus. Bus events refresh the ticket
 * teaser link on every page and reload scorers when the selected match's facts change.
 * matchDataConfiguration must be initialized before inflation finishes, before setSchedules and
 * before scrolling, because all of them read it.
 */
package de.galvovio.core.view.matchCarousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import de.galvovio.core.R
import de.galvovio.core.configuration.MatchDataConfiguration
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.events.CustomFieldsChangedEvent
import de.galvovio.core.dataprovider.events.MatchFactsChangedEvent
import de.galvovio.core.network.model.Goal
import de.galvovio.core.network.model.Match
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L
import de.galvovio.core.view.matchCenter.MatchCarouselMatchSelectedEvent

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime

class MatchCarouselView : RelativeLayout {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Set by onPageSelected and setScorersView. It is the match whose scorers are shown and whose
     * fact changes trigger a reload.
     */
    var selectedMatch: Match? = null
        private set

    /**
     * A fresh adapter replaces this on each setSchedules call. It is null until the first call,
     * and every reader checks for that.
     */
    private var adapter: MatchesCarouselViewAdapter? = null
    /**
     * All three listener references are weak, so the caller must keep its own strong reference, or
     * callbacks silently stop once the listener is collected.
     */
    private var matchClickListenerRef: WeakReference<OnMatchClickListener> = WeakReference(null)
    private var matchFocusListenerRef: WeakReference<OnMatchFocusListener> = WeakReference(null)
    private var matchSelectedListenerRef: WeakReference<OnMatchSelectedListener?> = WeakReference(null)
    /** Index of the currently focused match, used to detect page changes. */
    private var selectedIndex: Int = 0

    /**
     * setupAdapter runs on every setSchedules call, and without this flag each call would add
     * another listener, firing every callback and bus event once more per call.
     */
    private var pageChangeListenerRegistered: Boolean = false

    /**
     * Arrows, scrolling, the adapter and scorers all read this. Accessing it before initialization
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var matchDataConfiguration: MatchDataConfiguration

    // scorers
    private var homeGoals: List<Goal> = emptyList()

    /**
     * setScorersView clears both goal lists and loadScorersForSelectedMatch replaces them. Scorer
     * rows and the toggle are rendered only from these lists.
     */
    private var awayGoals: List<Goal> = emptyList()

    /**
     * True if all scorer rows should be rendered. The default state is collapsed.
     */
    internal var scorersExpanded: Boolean = false

    // child views
    private val matchCarouselViewPager: MatchCarouselViewPager
        get() = findViewById(R.id.Z0)

    /**
     * Each child view getter calls findViewById on every access instead of caching the result.
     */
    private val matchCarouselBtnPreviousArrow: FrameLayout
        get() = findViewById(R.id.U0)

    private val matchCarouselBtnNextArrow: FrameLayout
        get() = findViewById(R.id.T0)

    private val scorerContainer: LinearLayout
        get() = findViewById(R.id.o2)

    private val scorerExpandView: FrameLayout
        get() = findViewById(R.id.p2)

    private val scorerCollapseView: ImageView
        get() = findViewById(R.id.n2)

    private val matchCarouselScorersHomeContainer: LinearLayout
        get() = findViewById(R.id.p0)

    private val matchCarouselScorersAwayContainer: LinearLayout
        get() = findViewById(R.id.g)


    /**
     * Bus registration follows window attachment, so a detached view receives no events. In the
     * layout editor the bus is skipped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            Bus.register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            Bus.unregister(this)
        }
    }

    /**
     * Arrows get their first visibility here, before any schedule exists, so with no adapter both
     * stay gone.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateArrowVisibility()
    }


    interface OnMatchSelectedListener {
        fun onMatchSelected(match: Match)
    }

    interface OnMatchClickListener {
        fun onMatchClicked(match: Match)
        fun onMatchLongClicked(match: Match)
    }

    interface OnMatchFocusListener {
        fun onMatchFocused(match: Match?)
    }

    /**
     * selectedIndex is -1 when there was no previous selection or the previous match is not in the
     * new list. The adapter must be in place before currentItem is set, and setScorersView reads
     * currentItem to pick selectedMatch.
     */
    fun setSchedules(schedules: List<Match>) {
        selectedIndex = schedules.indexOf(selectedMatch)

        setupAdapter(schedules)
        matchCarouselViewPager.currentItem = selectedIndex

        this.setScorersView(schedules)

        // set click listeners on the arrows
        matchCarouselBtnPreviousArrow.setOnClickListener { showPreviousMatch() }
        matchCarouselBtnNextArrow.setOnClickListener { showNextMatch() }
    }

    fun setOnMatchClickListener(weakHeldListener: OnMatchClickListener) {
        this.matchClickListenerRef = WeakReference(weakHeldListener)
    }

    fun setOnMatchFocusListener(weakHeldListener: OnMatchFocusListener) {
        this.matchFocusListenerRef = WeakReference(weakHeldListener)
    }

    /**
     * Unlike the other two setters, this one accepts null, which clears the listener.
     */
    fun setOnMatchSelectedListener(listener: OnMatchSelectedListener?) {
        this.matchSelectedListenerRef = WeakReference(listener)
    }

    /**
     * Picks the first match in adapter order that is live, is the match-day match, started within
     * the last pastHours, or starts now or later. For example, with pastHours 3 at 15:00 the
     * window opens at 12:00, so a match starting at 13:00 qualifies through isStartWithinRange.
     */
    fun scrollToRelevantMatch() {
        val now = DateTime()
        val oldestAllowedStartDate = now.minusHours(matchDataConfiguration.pastHours)

        val mostRelevantMatch: Match? = adapter?.matches?.firstOrNull { isMatchLive(it) || isMatchDayMatch(it) || isStartWithinRange(it, oldestAllowedStartDate, now) || isStartBefore(it, now) }

        // If no match is found, show the last one
        val matchPosition = mostRelevantMatch?.let { adapter?.matches?.indexOf(it) } ?: (adapter?.let { it.matches.size - 1 } ?: 0)

        L.debug("match showed in the MATCH CAROUSEL is:: --> $mostRelevantMatch")
        matchCarouselViewPager.setCurrentItem(matchPosition)

        // update match carousel arrows visibility
        updateArrowVisibility()
    }

    /**
     * Returns the most relevant match selected considering only the shown ones.
     *
     * @return Null if no relevant match is set.
     */
    fun getMostRelevantMatchSelected(): Match? {
        // Uses the same criteria as scrollToRelevantMatch, but the past window comes from
        // showHours instead of pastHours. It only returns the match and does not move the pager.
        val now = DateTime()
        val oldestAllowedShowDate = now.minusHours(matchDataConfiguration.showHours)

        return adapter?.matches?.firstOrNull { isMatchLive(it) || isMatchDayMatch(it) || isStartWithinRange(it, oldestAllowedShowDate, now) || isStartBefore(it, now) }
    }


    /**
     * Match view pager adapter.
     */
    private class MatchesCarouselViewAdapter(private val context: Context, val matches: List<Match>, private val configuration: MatchDataConfiguration, private val clickListener: OnMatchClickListener) : PagerAdapter() {
        /**
         * Read once from the custom fields when the adapter is built. Later values arrive through
         * setTicketTeaserLink from the CustomFieldsChangedEvent handler.
         */
        private var ticketTeaserLink: String? = Data.getCustomFields().findFieldValue("ticket_teaser_link")

        fun setTicketTeaserLink(link: String?) {
            ticketTeaserLink = link
            // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and
            // rebuild every page, so each page is bound again with the new link.
            notifyDataSetChanged()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The modulo keeps the index inside the list, and Math.max(1, count) avoids a division
            // by zero. Since the pager asks only for positions below count, the result equals
            // position.
            val match = matches[position % Math.max(1, count)]
            // Each page is a freshly inflated item view; views are not recycled.
            val view = View.inflate(context, R.layout.p0, null) as MatchCarouselItemView

            // For example, at 15:00 a match starting tomorrow at 14:00 falls inside the 24-hour
            // threshold and can get the countdown flag, while one starting tomorrow at 16:00
            // cannot.
            val matchThreshold = DateTime().plusHours(24)
            // Elvis binds tighter than &&, so the flag is true only with a start time, a true
            // result from isBefore and countdown enabled.
            view.bind(match, match.startDateTime != null && match.startDateTime?.isBefore(matchThreshold) ?: false && configuration.isCountdownEnabled, ticketTeaserLink, configuration)
            // Clicks go to the wrapper built in setupAdapter, which looks up the weakly held outer
            // listener at click time.
            view.setOnClickListener { clickListener.onMatchClicked(match) }
            // Returning true consumes the long press, so no regular click follows it.
            view.setOnLongClickListener { clickListener.onMatchLongClicked(match); true }

            container.addView(view)

            // The returned view itself is the page key, which is why isViewFromObject compares by
            // identity.
            return view
        }

        override fun getCount(): Int = matches.size

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Sets up the arrow buttons.
     */
    private fun updateArrowVisibility() {
        val adapter = adapter

        // When arrows are disabled, both stay gone whatever the page.
        if (!matchDataConfiguration.isArrowsEnabled) {
            matchCarouselBtnPreviousArrow.visibility = View.GONE
            matchCarouselBtnNextArrow.visibility = View.GONE
        } else {
            // For example, with 5 matches page 0 shows only the next arrow, page 4 only the
            // previous arrow, and pages 1 to 3 show both. With a single match neither arrow shows.
            matchCarouselBtnPreviousArrow.visibility = if (adapter != null && matchCarouselViewPager.currentItem > 0) View.VISIBLE else View.GONE
            matchCarouselBtnNextArrow.visibility = if (adapter != null && matchCarouselViewPager.currentItem < adapter.count - 1) View.VISIBLE else View.GONE
        }
    }

    private fun registerPageChangeListener() {
        if (pageChangeListenerRegistered) {
            return
        }
        pageChangeListenerRegistered = true
        matchCarouselViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Runs on every scroll frame, so the arrows follow the page during a swipe, not
                // only when it settles.
                updateArrowVisibility()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Focus is reported only once the pager settles on a page other than the last
                // reported one, so a drag that returns to the same page produces no callback.
                if (state == ViewPager.SCROLL_STATE_IDLE && selectedIndex != matchCarouselViewPager.currentItem) {
                    selectedIndex = matchCarouselViewPager.currentItem

                    val adapter = adapter
                    val newFocusedMatch = if (adapter != null && selectedIndex < adapter.matches.size) {
                        val newLastFocusedMatch = adapter.matches[selectedIndex]
                        // Changing page collapses the scorer list before loading goals. The load
                        // uses selectedMatch, which onPageSelected has already set for the new
                        // page.
                        if (this@MatchCarouselView.matchDataConfiguration.isScorersEnabled) {
                            scorersExpanded = false
                            loadScorersForSelectedMatch()
                        }
                        newLastFocusedMatch
                    } else {
                        // An index outside the list is reported as focus on null.
                        null
                    }
                    matchFocusListenerRef.get()?.onMatchFocused(newFocusedMatch)
                }
            }

            // Fires as soon as the pager picks a page, before scrolling settles, so the selection
            // reaches the listener and both bus events before the focus callback runs.
            override fun onPageSelected(position: Int) {
                val adapter = adapter
                val match = if (adapter != null) adapter.matches[position] else null
                selectedMatch = match
                if (match != null) {
                    matchSelectedListenerRef.get()?.onMatchSelected(match)
                    Bus.post(MatchSelectedInMatchCarouselMatchCenterEvent(match))
                    Bus.post(MatchCarouselMatchSelectedEvent(match))
                }
            }
        })
    }

    private fun setupAdapter(matches: List<Match>) {

        // The wrapper resolves matchClickListenerRef on each click, so a later
        // setOnMatchClickListener also takes effect for pages that already exist.
        val clickListener = object : OnMatchClickListener {
            override fun onMatchClicked(match: Match) {
                matchClickListenerRef.get()?.onMatchClicked(match)
            }

            override fun onMatchLongClicked(match: Match) {
                matchClickListenerRef.get()?.onMatchLongClicked(match)
            }
        }

        adapter = MatchesCarouselViewAdapter(context, matches, matchDataConfiguration, clickListener)
        matchCarouselViewPager.adapter = adapter

        // Arrows are evaluated again for the new match count.
        updateArrowVisibility()
        registerPageChangeListener()
    }

    @Subscribe
    fun onEvent(event: CustomFieldsChangedEvent) {
        // Reads the teaser link again on every custom field change. Without an adapter nothing
        // happens.
        adapter?.setTicketTeaserLink(Data.getCustomFields().findFieldValue("ticket_teaser_link"))
    }

    @Subscribe
    fun onEvent(event: MatchFactsChangedEvent) {
        // post defers the work to the view's UI message queue, so scorer views are changed on the
        // main thread whatever thread delivered the event.
        post { setGoalsForScorers(event) }
    }


    private fun setGoalsForScorers(event: MatchFactsChangedEvent) {
        if (this.matchDataConfiguration.isScorersEnabled) {
            val matchId = event.matchId
            val selectedMatchId = selectedMatch?.id
            // Facts for any other match are ignored, and with no selection nothing is reloaded.
            if (selectedMatchId != null && matchId == selectedMatchId) {
                loadScorersForSelectedMatch()
            }
        }
    }

    private fun setScorersView(matches: List<Match>) {

        // Cleared first so that goals of a previously selected match never show for the new list.
        homeGoals = emptyList()
        awayGoals = emptyList()

        // An empty list (currentItem 0, size 0) takes the else branch, where refreshScorers, with
        // both lists empty, hides the scorer container.
        if (matchCarouselViewPager.currentItem < matches.size) {
            selectedMatch = matches[matchCarouselViewPager.currentItem]

            if (this.matchDataConfiguration.isScorersEnabled) {
                loadScorersForSelectedMatch()
            }
        } else {
            selectedMatch = null
            refreshScorers()
        }
        // Tapping the scorer area switches between two rows per side and all rows.
        scorerContainer.setOnClickListener {
            scorersExpanded = !scorersExpanded
            refreshScorers()
        }
    }

    private fun isMatchDayMatch(match: Match): Boolean = Data.getMatchDay().isMatchDay && match.id == Data.getMatchDay().matchDayMatchId

    private fun isMatchLive(match: Match): Boolean = match.isLive || match.eventStatus == Match.EventStatus.CURRENTLY_LIVE

    /**
     * True when the start lies in the range from pastThreshold up to, but not including,
     * currentDateTime. A start exactly at the threshold counts; a start exactly at now does not.
     */
    private fun isStartWithinRange(match: Match, pastThreshold: DateTime, currentDateTime: DateTime): Boolean = match.startDateTime != null && !match.startDateTime!!.isBefore(pastThreshold) && match.startDateTime!!.isBefore(currentDateTime)

    /**
     * True when the match starts at currentDateTime or later, so it has not begun. A null start
     * gives false.
     */
    private fun isStartBefore(match: Match, currentDateTime: DateTime): Boolean = match.startDateTime != null && !match.startDateTime!!.isBefore(currentDateTime)

    /* ###############################################################################################
     * Match carousel scorers
     * ############################################################################################ */

    private fun populateHomeScorers() {

        // Rows are rebuilt from scratch on every refresh.
        matchCarouselScorersHomeContainer.removeAllViews()

        if (homeGoals.isNotEmpty()) {
            // display home scorers
            scorerContainer.visibility = View.VISIBLE
            var index = 0
            for (homeGoal in homeGoals) {
                // When collapsed, only indices 0 and 1 are drawn. With 3 home goals, 2 rows appear
                // and the expand view is shown.
                if (!scorersExpanded && index > 1) {
                    scorerExpandView.visibility = View.VISIBLE
                    return
                }
                val matchCarouselScorerRowView = MatchCarouselScorerRowView(context)
                matchCarouselScorerRowView.bindData(homeGoal)
                matchCarouselScorersHomeContainer.addView(matchCarouselScorerRowView)
                index++
            }
        } else if (awayGoals.isEmpty()) {
            scorerContainer.visibility = View.GONE
        }
    }

    private fun updateAwayScorers() {

        matchCarouselScorersAwayContainer.removeAllViews()
        if (awayGoals.isNotEmpty()) {
            // display away scorers
            scorerContainer.visibility = View.VISIBLE
            var awayScorersStartIndex = 0
            for (awayGoal in awayGoals) {
                // Uses the same two-row limit as the home side.
                if (!scorersExpanded && awayScorersStartIndex > 1) {
                    return
                }
                val matchCarouselScorerRowView = MatchCarouselScorerRowView(context)
                matchCarouselScorerRowView.bindData(awayGoal)
                matchCarouselScorersAwayContainer.addView(matchCarouselScorerRowView)
                awayScorersStartIndex++
            }
        } else if (homeGoals.isEmpty()) {
            scorerContainer.visibility = View.GONE
        }
    }

    private fun loadScorersForSelectedMatch() {
        selectedMatch?.let {
            // Reads the stored facts for the selected match. Without a selection nothing happens.
            val matchFactsDataForMatch = Data.getMatchFacts().getItem(it.id)

            homeGoals = matchFactsDataForMatch.homeGoals
            awayGoals = matchFactsDataForMatch.awayGoals

            this.refreshScorers()
        }
    }

    private fun refreshScorers() {
        this.updateScorerRows()
        this.updateScorersToggle()
    }

    private fun updateScorersToggle() {

        // Neither toggle appears when both sides fit in the two collapsed rows. For example, 2
        // home and 2 away goals show no toggle, while 3 home goals show one.
        if (homeGoals.size <= 2 && awayGoals.size <= 2) {
            scorerExpandView.visibility = View.GONE
            scorerCollapseView.visibility = View.GONE
            return
        }

        // Exactly one of expand or collapse is visible, matching the current state.
        if (this.scorersExpanded) {
            scorerCollapseView.visibility = View.VISIBLE
            scorerExpandView.visibility = View.GONE
        } else {
            scorerCollapseView.visibility = View.GONE
            scorerExpandView.visibility = View.VISIBLE
        }
    }

    private fun updateScorerRows() {
        // Home runs before away. Both passes set the container's visibility, and each checks the
        // other side's list before hiding it.
        this.populateHomeScorers()
        this.updateAwayScorers()
    }

    private fun showNextMatch() {
        adapter?.let {
            // Capped at count - 1, so a tap on the last page does nothing. Without an adapter
            // nothing happens.
            if (matchCarouselViewPager.currentItem < it.count - 1) {
                matchCarouselViewPager.setCurrentItem(matchCarouselViewPager.currentItem + 1, true)
            }
        }
    }

    private fun showPreviousMatch() {
        // No adapter check is needed here: without pages currentItem is 0, so this guard already
        // blocks.
        if (matchCarouselViewPager.currentItem > 0) {
            matchCarouselViewPager.setCurrentItem(matchCarouselViewPager.currentItem - 1, true)
        }
    }

}
