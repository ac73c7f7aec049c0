/*
 * Shows one match in a carousel as a RelativeLayout that inflates its own layout and reads a title
 * template from XML attributes when it is built. Callers drive it through bind. bind stores the
 * ticket URL and then uses the match and a MatchDataConfiguration to toggle team names, load
 * emblems with Glide, and pick one of three displays: a score, an upcoming kickoff block or a
 * ticket teaser. Private helpers write scores, colors and the title into child views, which are
 * looked up by id on each call. A click on the teaser container posts a TicketDeeplinkEvent on Bus
 * with whatever URL the latest bind stored.
 */
package de.galvovio.core.view.matchCarousel

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import de.galvovio.core.R
import de.galvovio.core.configuration.MatchDataConfiguration
import de.galvovio.core.dataprovider.events.TicketDeeplinkEvent
import de.galvovio.core.network.model.Match
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L
import de.galvovio.core.util.LocaleUtils
import de.galvovio.core.view.viewUtil.DateTextView
import de.galvovio.core.view.viewUtil.setScoreText
import de.galvovio.core.view.viewUtil.setScoreTextInParenthesis
import org.joda.time.format.DateTimeFormat

class MatchCarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Written by every bind call and read only inside the teaser click listener, so a click always
     * uses the URL from the most recent bind; null until the first bind.
     */
    private var ticketTeaserUrl: String? = null
    /**
     * Assigned exactly once in init from the titleTemplate attribute; buildTitle fills its
     * [tournament] and [date] placeholders for matches that are not live.
     */
    private val titleTemplate: String
    private fun updateHalfTimeScore(
        halfHomeTeamScore: Int?,
        halfAwayTeamScore: Int?
    ) {
        // xor is true only when exactly one side is null: (1, null) logs a warning, while (null,
        // null) counts as no half-time score and logs nothing. The values are passed on unchanged
        // either way.
        if ((halfHomeTeamScore == null) xor (halfAwayTeamScore == null)) {
            L.warn("BAD DATA for half time scores $halfHomeTeamScore, $halfAwayTeamScore. Fallback to -:-")
        }
        val halfTimeScoreView = findViewById<TextView>(R.id.matchCarouselHalfTimeScoreTextView)
        halfTimeScoreView.setScoreTextInParenthesis(halfHomeTeamScore, halfAwayTeamScore)
    }

    /**
     * Same partial-null check as updateHalfTimeScore, applied to the final score; it only writes
     * text, and bind controls the score view's visibility.
     */
    private fun updateScore(homeTeamScore: Int?, awayTeamScore: Int?) {
        if ((homeTeamScore == null) xor (awayTeamScore == null)) {
            L.warn("BAD DATA for scores $homeTeamScore, $awayTeamScore. Fallback to -:-")
        }
        val scoreView = findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView)
        scoreView.setScoreText(homeTeamScore, awayTeamScore)
    }

    /**
     * Builds a title according to the [titleTemplate] and the given [Match]-object.
     * If the match is live, the title contains the tournament name,
     * if the match is not yet live, the name contains the formatted start date in addition.
     * Friendly events are not supposed to have a tournament.
     *
     * @param match to be used for title creation
     * @return a formatted title rendered from the [titleTemplate]
     */
    private fun buildTitle(match: Match, dateTextView: DateTextView): String {
        val title: String
        if (match.isLive) {
            title = if (match.isFriendlyMatch) {
                context.getString(R.string.match_carousel_live_friendly_title)
            } else {
                context.getString(
                    R.string.match_carousel_live_tournament_title, match.tournament?.name
                        ?: ""
                )
            }
        } else {
            // A missing start time falls back to 0 millis, so the date part becomes formatDate's
            // rendering of the epoch rather than an empty string.
            val formattedDate = dateTextView.formatDate(match.startDateTime?.millis ?: 0L)
            // Example with the default template "[tournament] - [date]": a non-friendly match in a
            // tournament named Cup gives "Cup - " followed by the formatted date, while a missing
            // tournament leaves the title starting with " - ".
            title =
                titleTemplate.replace("[tournament]",
                        if (match.isFriendlyMatch) {
                            context.getString(R.string.match_carousel_friendly_match) // support text/vs filling of "tournament"
                        } else {
                            match.tournament?.name ?: ""
                        })
                    .replace("[date]", formattedDate)
        }
        return title
    }

    /**
     * Handles the two visual states of "live" and not "live"
     * @param live      the current "live" state of the displayed match
     * @param liveColor the value controlling whether the colors should be applied or not
     */
    private fun applyLiveColors(live: Boolean, liveColor: Boolean) {
        // With live colors disabled the score view keeps whatever colors it already has, including
        // the drawable background set in init.
        if (!liveColor) {
            return
        }
        val colorId = if (live) {
            R.color.match_carousel_live_score_text
        } else {
            R.color.match_carousel_score_text
        }
        findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView).setTextColor(
            ContextCompat.getColor(
                context,
                colorId
            )
        )
        // In both live and non-live states the background becomes a flat color, which replaces the
        // drawable background set in init.
        findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView).setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.match_carousel_score_background_color
            )
        )
    }

    /**
     * Fills the [MatchCarouselItemView] for the given [Match]-object
     * and handles and controls any different visibility and states of the view elements.
     *
     * @param match                 the match to display
     * @param showTicketTeaser      if set to `true`, the field showing the score will be turned into a button
     * if a ticket shop is available
     * @param ticketTeaserUrl       the url of the site to open if the ticket deep link will be clicked on
     * @param matchDataConfiguration the configuration controlling which elements of the view are shown
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        match: Match?,
        showTicketTeaser: Boolean,
        ticketTeaserUrl: String?,
        matchDataConfiguration: MatchDataConfiguration
    ) {
        // Stored before the null check, so even a null match changes the URL that a later teaser
        // click will post.
        this.ticketTeaserUrl = ticketTeaserUrl
        // A null match only clears the emblems and the score text; every other element keeps the
        // visibility and text the previous bind gave it.
        if (match == null) {
            findViewById<ImageView>(R.id.matchCarouselHomeTeamImageView).setImageDrawable(null)
            findViewById<ImageView>(R.id.matchCarouselAwayTeamImageView).setImageDrawable(null)

            val scoreView = findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView)
            scoreView.text = null
        } else {
            applyLiveColors(
                match.isLive,
                matchDataConfiguration.isLiveColorEnabled()
            )
            val homeTeam = match.homeTeam
            val awayTeam = match.awayTeam
            if (matchDataConfiguration.showTeamNames()) {
                findViewById<TextView>(R.id.matchCarouselHomeTeamTextView).run {
                    visibility = View.VISIBLE
                    text = homeTeam?.name ?: ""
                }
                findViewById<TextView>(R.id.matchCarouselAwayTeamTextView).run {
                    visibility = View.VISIBLE
                    text = awayTeam?.name ?: ""
                }
            } else {
                findViewById<TextView>(R.id.matchCarouselHomeTeamTextView).visibility = View.GONE
                findViewById<TextView>(R.id.matchCarouselAwayTeamTextView).visibility = View.GONE
            }

            // Emblems, the teaser decision and all score handling need both teams; if either team
            // is missing, those views keep their previous state.
            if (homeTeam != null && awayTeam != null) {
                Glide.with(findViewById<ImageView>(R.id.matchCarouselHomeTeamImageView))
                    .load(homeTeam.club?.emblem?.mediumImageUrl)
                    .into(findViewById<ImageView>(R.id.matchCarouselHomeTeamImageView))
                // Glide.with ties this request to the lifecycle found through the home image view,
                // while the image itself is loaded into the away image view.
                Glide.with(findViewById<ImageView>(R.id.matchCarouselHomeTeamImageView))
                    .load(awayTeam.club?.emblem?.mediumImageUrl)
                    .into(findViewById<ImageView>(R.id.matchCarouselAwayTeamImageView))

                when {
                    // The teaser replaces the score view only when it is enabled and the URL is
                    // non-empty; this checks the parameter, which equals the field assigned at the
                    // top of bind.
                    showTicketTeaser && !TextUtils.isEmpty(ticketTeaserUrl) ->
                    {
                        findViewById<RelativeLayout>(R.id.matchTicketTeaserContainer).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView).visibility = View.GONE
                    }
                    else ->
                    {
                        findViewById<RelativeLayout>(R.id.matchTicketTeaserContainer).visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView).visibility = View.VISIBLE
                    }
                }

                val homeScore = homeTeam.score
                val awayScore = awayTeam.score
                // Hidden up front so a reused item never keeps a stale upcoming block; only the
                // upcoming branch below shows it again.
                findViewById<LinearLayout>(R.id.upcomingMatchTime).visibility = View.GONE
                when {
                    // Checked first, so the later branches can rely on both score objects being
                    // present. Here the score text is reset with two nulls, which does not trigger
                    // the warning in updateScore.
                    homeScore == null || awayScore == null -> {
                        findViewById<TextView>(R.id.matchCarouselHalfTimeScoreTextView).visibility = View.GONE
                        updateScore(null, null)
                    }
                    // Upcoming branch: the configuration allows it, the match is not marked as
                    // past, and it is not live. Both score objects exist here, but no score is
                    // shown.
                    matchDataConfiguration.showUpcomingMatch()
                            && match.eventStatus !== Match.EventStatus.PAST_MATCH
                            && !match.isLive -> {

                        /* hide the scores and half time scores */
                        findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView).visibility = View.GONE
                        findViewById<TextView>(R.id.matchCarouselHalfTimeScoreTextView).visibility = View.GONE

                        val upcomingMatchLayout = findViewById<LinearLayout>(R.id.upcomingMatchTime)
                        upcomingMatchLayout.visibility = View.VISIBLE

                        val locale = LocaleUtils.getInstance().locale
                        // EE gives the short weekday text and MMMMM the full month name, in the
                        // locale from LocaleUtils; with no start time the day text is empty.
                        findViewById<TextView>(R.id.matchDayTextView).text = match.startDateTime?.let {
                            DateTimeFormat
                                .forPattern("EE dd. MMMMM")
                                .withLocale(locale)
                                .print(it)
                        } ?: ""

                        // The not-scheduled label replaces the time when the configuration asks
                        // for it and the start is unknown or marked as assumed. Otherwise the
                        // 24-hour time is put into the kickoff string, and that time is empty if
                        // startDateTime is null.
                        if (matchDataConfiguration.shouldShowNotScheduled()
                                && (match.startDateTime == null
                                        || match.isAssumed)
                        ) {
                            findViewById<TextView>(R.id.matchTimeTextView).visibility = View.GONE
                            findViewById<TextView>(R.id.matchNotScheduledTextView).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.matchNotScheduledTextView).visibility = View.GONE
                            findViewById<TextView>(R.id.matchTimeTextView).visibility = View.VISIBLE
                            val time = match.startDateTime?.let {
                                DateTimeFormat.forPattern("HH:mm")
                                    .withLocale(locale)
                                    .print(it)
                            } ?: ""
                            findViewById<TextView>(R.id.matchTimeTextView).text = context.getString(
                                R.string.match_carousel_kickoff_time,
                                time
                            )
                        }
                    }
                    else -> {
                        //score status, for past matches or livematches
                        val homeTeamScore = homeTeam.score?.finalScore
                        // Only final scores are read here; the score view's visibility is left as
                        // the teaser decision above set it.
                        val awayTeamScore = awayTeam.score?.finalScore
                        updateScore(homeTeamScore, awayTeamScore)

                        // Half-time scores are shown only for past or live matches and only when
                        // configured; otherwise the view is hidden so a reused item does not show
                        // stale values.
                        if (matchDataConfiguration.showHalfTimeScore()) {
                            findViewById<TextView>(R.id.matchCarouselHalfTimeScoreTextView).visibility = View.VISIBLE
                            val halfHomeTeamScore = homeTeam.score?.halftimeScore
                            val halfAwayTeamScore = awayTeam.score?.halftimeScore
                            updateHalfTimeScore(halfHomeTeamScore, halfAwayTeamScore)
                        } else {
                            findViewById<TextView>(R.id.matchCarouselHalfTimeScoreTextView).visibility = View.GONE
                        }
                    }
                }
            }

            // The title is handled for every non-null match, even when a team is missing and the
            // score section was skipped.
            if (matchDataConfiguration.showTitle()) {
                findViewById<DateTextView>(R.id.matchCarousesTitleTextView)?.run {
                    text = buildTitle(match, this)
                }
            } else {
                // Hiding here has no counterpart that makes the title visible again on a later
                // bind.
                findViewById<DateTextView>(R.id.matchCarousesTitleTextView).run {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Kotlin runs this block during construction, so the inflated children, the click listener and
     * titleTemplate are all in place before any bind call.
     */
    init {
        inflate(context, R.layout.view_match_carousel_item, this)
        findViewById<AppCompatTextView>(R.id.matchCarouselScoreTextView).setBackgroundResource(R.drawable.match_carousel_score_background)
        findViewById<RelativeLayout>(R.id.matchTicketTeaserContainer)
            .setOnClickListener(object : OnClickListener {
                // ticketTeaserUrl here is the view's property and is read at click time; without a
                // URL only an error is logged and no event is posted.
                override fun onClick(v: View) {

                    ticketTeaserUrl?.let {
                        Bus.post(TicketDeeplinkEvent(it))
                        L.debug("clicked on the ticket teaser, opening: $it")
                    } ?: L.error(this@MatchCarouselItemView, "Can NOT open ticket shop: No ticketTeaserUrl set")
                }
            })

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MatchCarouselItemView)
        // try/finally recycles the TypedArray even if reading fails; a missing attribute gives the
        // default template "[tournament] - [date]".
        try {
            titleTemplate = attributes.getString(R.styleable.MatchCarouselItemView_titleTemplate)
                ?: "[tournament] - [date]"
        } finally {
            attributes.recycle()
        }
    }
}
