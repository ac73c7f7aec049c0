/*
 * Renders one entry of a live matchday stream by picking the composable that matches the
 * activity's runtime type, and reports when that entry scrolls into the visible part of the list.
 * Whether the entry is visible is worked out from the shared LazyListState by comparing the keys
 * of the visible items with the activity id. While the entry is visible, a launched effect passes
 * it to the in-view callback. Clicks go upward through one callback that receives the clicked
 * data. Poll entries also read stored votes so that an earlier choice can be preselected.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import de.valvator.android.R
import de.valvator.android.data.SharedPrefsPolls
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.data.model.matchday.stream.Corners
import de.valvator.android.data.model.matchday.stream.DuelsWonAbsolute
import de.valvator.android.data.model.matchday.stream.DuelsWonPercent
import de.valvator.android.data.model.matchday.stream.EndFirstHalf
import de.valvator.android.data.model.matchday.stream.EndFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.EndMatch
import de.valvator.android.data.model.matchday.stream.EndPenaltyShootout
import de.valvator.android.data.model.matchday.stream.EndSecondHalf
import de.valvator.android.data.model.matchday.stream.EndSecondHalfExtraTime
import de.valvator.android.data.model.matchday.stream.Fouls
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.data.model.matchday.stream.HtmlCode
import de.valvator.android.data.model.matchday.stream.Image
import de.valvator.android.data.model.matchday.stream.InjuryTime
import de.valvator.android.data.model.matchday.stream.LineUpComplete
import de.valvator.android.data.model.matchday.stream.Marketing
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.MobileBanner
import de.valvator.android.data.model.matchday.stream.Offside
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.matchday.stream.Possession
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.Shots
import de.valvator.android.data.model.matchday.stream.ShotsOnGoal
import de.valvator.android.data.model.matchday.stream.StartFirstHalf
import de.valvator.android.data.model.matchday.stream.StartFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.StartPenaltyShootout
import de.valvator.android.data.model.matchday.stream.StartSecondHalf
import de.valvator.android.data.model.matchday.stream.StartSecondHalfExtraTime
import de.valvator.android.data.model.matchday.stream.Substitution
import de.valvator.android.data.model.matchday.stream.VarDecision
import de.valvator.android.data.model.matchday.stream.Video
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard
import de.valvator.android.screens.matchday.items.card.ItemMatchdayCard
import de.valvator.android.screens.matchday.items.goal.ItemMatchdayGoal
import de.valvator.android.screens.matchday.items.substitution.ItemMatchdaySubstitution

/**
 * Callers must key the lazy list items by the activity id, or no visible key will ever equal
 * item.id and onItemInView will never run.
 */
@Composable
fun ItemMatchday(
    item: MatchDayActivity?,
    onClick: (data: Any) -> Unit,
    lazyListState: LazyListState,
    onItemInView: (item: MatchDayActivity) -> Unit = {}
) {
    val isItemWithKeyInView by remember {
        // Wrapping the check in derivedStateOf means a recomposition happens only when the boolean
        // flips, not on every scroll frame that changes layoutInfo.
        derivedStateOf {
            // Visible item keys are non-null, so a null item never counts as in view.
            lazyListState.layoutInfo.visibleItemsInfo.any { visibleItemInfo ->
                visibleItemInfo.key == item?.id
            }
        }
    }

    if (isItemWithKeyInView) {
        // The effect starts when the entry becomes visible and is cancelled when the condition
        // turns false. With the key Unit it runs once for each appearance, so scrolling away and
        // then back calls onItemInView again.
        LaunchedEffect(Unit) {
            // This null check matters only for composition, since a null item cannot pass the
            // visibility check above.
            item?.let {
                onItemInView(it)
            }
        }
    }

    // Branches are matched from top to bottom, and a null item or any type not listed falls
    // through to ItemMatchdayUnavailable. The six extra-time and shootout markers share one
    // timetable layout. DuelsWonAbsolute and DuelsWonPercent read the same duelsWon fields, and
    // Shots and ShotsOnGoal read the same shots fields; each pair differs only in its label and
    // unit. Only possession and duel rate add the "%" unit.
    when (item) {
        is Comment -> ItemMatchdayComment(comment = item)
        is StartFirstHalf -> ItemMatchdayStartFirstHalf(matchDayActivity = item)
        is EndFirstHalf -> ItemMatchdayEndFirstHalf(matchDayActivity = item)
        is StartSecondHalf -> ItemMatchdayStartSecondHalf(matchDayActivity = item)
        is EndSecondHalf -> ItemMatchdayEndSecondHalf(matchDayActivity = item)
        is StartFirstHalfExtraTime -> ItemMatchdayTimetable(matchDayActivity = item)
        is EndFirstHalfExtraTime -> ItemMatchdayTimetable(matchDayActivity = item)
        is StartSecondHalfExtraTime -> ItemMatchdayTimetable(matchDayActivity = item)
        is EndSecondHalfExtraTime -> ItemMatchdayTimetable(matchDayActivity = item)
        is StartPenaltyShootout -> ItemMatchdayTimetable(matchDayActivity = item)
        is EndPenaltyShootout -> ItemMatchdayTimetable(matchDayActivity = item)
        is EndMatch -> ItemMatchdayEndMatch(endMatch = item)
        is Goal -> ItemMatchdayGoal(goal = item)
        is HtmlCode -> ItemMatchdayHtmlCode(htmlCode = item, onClick = { onClick(item) })
        is Image -> ItemMatchdayImage(image = item, onClick = { onClick(item) })
        is Marketing -> ItemMatchdayMarketing(matchDayActivity = item) { onClick(item) }
        is MobileBanner -> ItemMatchdayMobileBanner(mobileBanner = item)
        is News -> ItemMatchdayNews(news = item) { onClick(item) }
        is Poll -> {
            // The stored list is read again on every recomposition of this branch rather than
            // remembered, so a newly saved vote appears the next time this entry recomposes.
            val votes = SharedPrefsPolls.votes
            // Stored votes read as "pollId|choiceId"; the entry must start with this poll's id.
            val voteId = votes.firstOrNull { it.startsWith("${item.id}|") } // Vote for this item already done?
            // Without a stored vote the choice defaults to 0, e.g. "42|3" gives 3, none gives 0.
            val voteParts = voteId?.split("|") ?: listOf("0", "0")
            // toInt needs the text after the first "|" to be a whole number. The result is passed
            // to ItemMatchdayPoll as selectedId.
            val numberOfVotes = voteParts[1].toInt()
            // The lambda parameter shadows item, so onClick receives whatever ItemMatchdayPoll
            // passes back, which may not be the poll itself.
            ItemMatchdayPoll(poll = item, selectedId = numberOfVotes) { item -> onClick(item) }
        }
        is RedCard -> ItemMatchdayCard(card = item)
        is Substitution -> ItemMatchdaySubstitution(substitution = item)
        is Video -> ItemMatchdayVideo(video = item, onClick = { onClick(item) })
        is YellowCard -> ItemMatchdayCard(card = item)
        is YellowRedCard -> ItemMatchdayCard(card = item)
        is LineUpComplete -> ItemLineUpComplete(matchDayActivity = item)
        is VarDecision -> ItemVarDecision(matchDayActivity = item)
        is InjuryTime -> ItemInjuryTime(matchDayActivity = item)
        is Possession -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_ball_possession,
            home = item.possessionHome, away = item.possessionAway, unit = "%")
        is DuelsWonAbsolute -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_duels_won,
            home = item.duelsWonHome, away = item.duelsWonAway)
        is DuelsWonPercent -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_duel_rate,
            home = item.duelsWonHome, away = item.duelsWonAway, unit = "%")
        is Corners -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_corners,
            home = item.cornersHome, away = item.cornersAway)
        is Fouls -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_fouls,
            home = item.foulsHome, away = item.foulsAway)
        is Offside -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_offsides,
            home = item.offsidesHome, away = item.offsidesAway)
        is Shots -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_shots,
            home = item.shotsHome, away = item.shotsAway)
        is ShotsOnGoal -> ItemMatchdayStatistic(statistic = item, name = R.string.statistic_shots_on_goal,
            home = item.shotsHome, away = item.shotsAway)
        else -> ItemMatchdayUnavailable()
    }
}
