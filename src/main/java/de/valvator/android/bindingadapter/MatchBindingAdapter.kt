/*
 * Formats match list and header text views from tournament ids, names, period lists and start
 * instants, and loads tournament logos into image views. Tournament ids are resolved through
 * Tournament.fromId. Friendly games and NONE share a fallback: the match name, or the bvb09InCaps
 * string when that is null or empty. Most adapters return early on the null inputs they need,
 * leaving the view unchanged.
 */
package de.valvator.android.bindingadapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import de.valvator.android.R
import de.valvator.android.data.model.Period
import de.valvator.android.data.model.Tournament
import de.valvator.android.extensions.toTime
import de.valvator.android.extensions.toWeekdayAndDate
import org.threeten.bp.Instant

/**
 * Passes true to setGone for friendlies and NONE; the text is still set in that case.
 */
@BindingAdapter(value = ["matchTournamentId", "matchTournamentName"], requireAll = true)
fun setTournamentName(textView: TextView, tournamentId: Int?, tournamentName: String?) {
    if (tournamentId == null) return
    val tournament = Tournament.fromId(tournamentId)
    textView.setGone(listOf(Tournament.FRIENDLY_GAME_BVB, Tournament.NONE).contains(tournament))
    textView.text = tournamentName
}

/**
 * Friendlies and NONE show the match name instead, falling back to bvb09InCaps when it is null or
 * empty. Other tournaments show tournamentName.
 */
@BindingAdapter(value = ["matchTournamentId", "matchTournamentName", "matchName"], requireAll = true)
fun setTournamentOrDivision(textView: TextView, tournamentId: Int?, tournamentName: String?, matchName: String?) {
    if (tournamentId == null) return
    val tournament = Tournament.fromId(tournamentId)
    textView.text = if (listOf(Tournament.FRIENDLY_GAME_BVB, Tournament.NONE).contains(tournament)) {
        if (matchName.isNullOrEmpty()) {
            textView.context.getString(R.string.bvb09InCaps)
        } else {
            matchName
        }
    } else {
        tournamentName
    }
}

@BindingAdapter(value = ["matchTournamentId", "matchName", "matchRoundName", "matchDivisionName"], requireAll = true)
fun setRoundName(textView: TextView, tournamentId: Int?, matchName: String?, roundName: String?, divisionName: String?) {
    // Round, division and tournament id must all be non-null, even though each branch below uses
    // only one of them.
    if (roundName == null) return
    if (divisionName == null) return
    if (tournamentId == null) return
    // The when is an expression without else, so every Tournament constant must be listed, and a
    // new constant must be added to one of these branches. League and relegation ids show the
    // round name; cup and European competitions show the division name.
    textView.text = when (Tournament.fromId(tournamentId)) {
        Tournament.BUNDESLIGA_1, Tournament.BUNDESLIGA_2, Tournament.BUNDESLIGA_3, Tournament.BUNDESLIGA_1_RELEGATION, Tournament.BUNDESLIGA_2_RELEGATION -> {
            roundName
        }
        Tournament.CHAMPIONS_LEAGUE, Tournament.DFB_CUP, Tournament.EUROPE_LEAGUE, Tournament.CHAMPIONS_LEAGUE_QUALIFYING, Tournament.EUROPE_LEAGUE_QUALIFYING -> {
            divisionName
        }
        Tournament.FRIENDLY_GAME_BVB, Tournament.NONE -> {
            if (matchName.isNullOrEmpty()) {
                textView.context.getString(R.string.bvb09InCaps)
            } else {
                matchName
            }
        }
    }
}

@BindingAdapter(value = ["periodDuration"], requireAll = true)
fun setPeriodText(textView: TextView, periods: List<Period>?) {
    // Visibility is set before the null check, so a null or empty list hides the view. An empty
    // list would still map to ninetyMinutes while hidden.
    textView.setVisible(!periods.isNullOrEmpty())
    if (periods == null) return
    val maxPeriodId = periods.maxByOrNull { it.id }?.id ?: 0

    // The highest id decides: above 4 gives penaltyShootout, 3 or 4 gives eightyMinutes, otherwise
    // ninetyMinutes. For example, ids 1, 2, 3 give a max of 3 and eightyMinutes.
    val periodTextId = when {
        maxPeriodId > 4 -> R.string.penaltyShootout
        maxPeriodId > 2 -> R.string.eightyMinutes
        else -> R.string.ninetyMinutes
    }
    textView.text = textView.context.getString(periodTextId)
}

@BindingAdapter(value = ["startTimeUtc"], requireAll = true)
fun setTime(textView: TextView, startTimeUtc: Instant?) {
    if (startTimeUtc == null) return
    textView.text = startTimeUtc.toWeekdayAndDate()
}

@BindingAdapter(value = ["liveMatchTimeText"], requireAll = true)
fun setMatchListItemTime(textView: TextView, dateTime: Instant?) {
    if (dateTime == null) return
    textView.text = dateTime.toTime()
}

@BindingAdapter(value = ["matchIsLiveMatch", "matchIsPastMatch", "matchIsScheduled", "matchStartTimeUtc", "matchHomeGoals", "matchAwayGoals"], requireAll = true)
fun setMatchScore(textView: TextView, isLiveMatch: Boolean?, isPastMatch: Boolean?, isScheduled: Boolean?, startTimeUtc: Instant?, goalsHome: Int?, goalsAway: Int?) {
    // All six inputs must be non-null, including the start time and goals that only one branch
    // uses; otherwise the view is left as it was.
    if (isLiveMatch == null ||
            isPastMatch == null ||
            isScheduled == null ||
            startTimeUtc == null ||
            goalsHome == null ||
            goalsAway == null) return

    textView.apply {
        // Live and past matches show the score, scheduled ones the kick-off time, and anything
        // else tbd. Live is checked first for colour, so a match flagged both live and past gets
        // colorPrimary.
        text = when {
            isLiveMatch || isPastMatch -> context.getString(R.string.goals, goalsHome, goalsAway)
            isScheduled -> startTimeUtc.toTime()
            else -> context.getString(R.string.tbd)
        }

        setTextColor(ContextCompat.getColor(context, when {
            isLiveMatch -> R.color.colorPrimary
            isPastMatch -> R.color.neutral_4
            else -> R.color.contrastColor
        }))
    }
}

/**
 * Same text rules as setMatchScore, but the colour is always contrastColor.
 */
@BindingAdapter(value = ["matchIsLiveMatch", "matchIsPastMatch", "matchIsScheduled", "matchStartTimeUtc", "matchHomeGoals", "matchAwayGoals"], requireAll = true)
fun setMatchScoreFixedColor(textView: TextView, isLiveMatch: Boolean?, isPastMatch: Boolean?, isScheduled: Boolean?, startTimeUtc: Instant?, goalsHome: Int?, goalsAway: Int?) {
    if (isLiveMatch == null ||
            isPastMatch == null ||
            isScheduled == null ||
            startTimeUtc == null ||
            goalsHome == null ||
            goalsAway == null) return

    textView.text = when {
        isLiveMatch || isPastMatch -> textView.context.getString(R.string.goals, goalsHome, goalsAway)
        isScheduled -> startTimeUtc.toTime()
        else -> textView.context.getString(R.string.tbd)
    }

    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.contrastColor))
}

@BindingAdapter("tournament")
fun setTournamentLogo(imageView: ImageView, tournament: Tournament?) {
    if (tournament == null) return
    // Tournaments without a logo here return from the function. Glide is then never called, and
    // the image view keeps whatever it already shows.
    val logo = when (tournament) {
        Tournament.BUNDESLIGA_1 -> R.drawable.bundesliga
        Tournament.EUROPE_LEAGUE -> R.drawable.europeleague
        Tournament.CHAMPIONS_LEAGUE -> R.drawable.championsleague
        Tournament.DFB_CUP -> R.drawable.dfbpokal
        Tournament.FRIENDLY_GAME_BVB -> R.drawable.bvbicon
        else -> return
    }

    Glide.with(imageView.context)
            .load(logo)
            .fitCenter()
            .into(imageView)
}
