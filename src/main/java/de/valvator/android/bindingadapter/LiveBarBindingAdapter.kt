/*
 * Drives a MatchStatusView from a LaunchInfo and the match's period list. bindLaunchInfo picks one
 * display mode in a fixed priority: break, post-event, period 5, no periods, then periods. Only in
 * the last case does it call computeMatchTimeline, which returns a (shown minute, extra minutes)
 * pair for setMatchTime. The countdown is set apart from the mode whenever a start time exists.
 */
package de.valvator.android.bindingadapter

import androidx.databinding.BindingAdapter
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.data.model.Period
import de.valvator.android.views.MatchStatusView
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

/**
 * Counts minutes from the start of the lowest-id period-start entry to now. Anything beyond the
 * first period's duration is split off as extra time, capped by overtimeLimit. Needs at least one
 * period-start entry, since first() throws on an empty list. Example with one 45-minute period
 * started 50 minutes ago and no limits: approximated 50, extra 5, result (45, 5). With
 * overtimeLimit 3 the extra is capped to 3, giving (47, 3).
 */
fun computeMatchTimeline(launchInfo: LaunchInfo, matchPeriods: List<Period>): Pair<Int, Int> {
    val periods = matchPeriods
            .filter { it.type.isPeriodStart() }
            .sortedBy { it.id }
    val firstPeriod = periods.first()
    val durationsWithoutFirstPeriod = periods
            .minus(firstPeriod)
            .sumBy { it.duration }
    val approximatedMinutes = firstPeriod.startTime.until(Instant.now(), ChronoUnit.MINUTES).toInt()
    // A limit of 0 (none sent by the backend) caps nothing.
    val approximatedMinutesOutOfBounds = (approximatedMinutes - firstPeriod.duration).coerceAtLeast(0).coerceAtMost(launchInfo.overtimeLimit.takeIf { it > 0 } ?: Int.MAX_VALUE)
    // The shown minute never drops below the summed durations of the later periods. A minuteLimit
    // of 0 caps nothing, like the overtime limit.
    return (approximatedMinutes + durationsWithoutFirstPeriod - approximatedMinutesOutOfBounds).coerceAtLeast(durationsWithoutFirstPeriod).coerceAtMost(launchInfo.minuteLimit.takeIf { it > 0 } ?: Int.MAX_VALUE) to approximatedMinutesOutOfBounds
}

@BindingAdapter("launchInfo", "matchPeriods")
fun bindLaunchInfo(matchStatusView: MatchStatusView, launchInfo: LaunchInfo?, matchPeriods: List<Period>?) {
    if (launchInfo == null) return
    val startTime = launchInfo.startTime
    startTime?.let { matchStatusView.setCountDown(it) }

    // Branch order sets priority: a break wins over post-event, which wins over period 5. When
    // nothing matches, for example no periods and a status other than PRE_EVENT, no mode setter is
    // called.
    if (launchInfo.isInBreak) {
        matchStatusView.setBreak(launchInfo.periodNumber == 1)
    } else if (launchInfo.status == EventStatus.POST_EVENT) {
        matchStatusView.showPostEvent()
    } else when {
        launchInfo.periodNumber == 5 -> {
            matchStatusView.showPenaltyShootout()
        }
        matchPeriods.isNullOrEmpty() -> {
            when (launchInfo.status) {
                EventStatus.PRE_EVENT -> {
                    matchStatusView.setPreEventMode(Instant.now() < startTime)
                }
                else -> {
                }
            }
        }
        // Relies on the previous branch: isNullOrEmpty having returned false lets matchPeriods be
        // smart-cast to non-null here, so reordering the branches breaks compilation.
        matchPeriods.isNotEmpty() -> {
            val pair = computeMatchTimeline(launchInfo, matchPeriods)
            pair.let { matchStatusView.setMatchTime(it.first, it.second) }
        }
    }
}
