package de.valvator.android.common.viewmodels

import de.valvator.android.data.model.LaunchInfo
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/*
 * The match-day state that LaunchViewModel stores and the home screen shows, read from the launch info: it is a match
 * day while the launch match is live or starts today (device date), the match day is live while the match is live,
 * its stream (the match-day activities) is there while that live match is the featured one, and the countdown runs
 * to the start of an upcoming match.
 */
val LaunchInfo.isMatchDay: Boolean
    get() = isLive || startTime?.atZone(ZoneId.systemDefault())?.toLocalDate() == LocalDate.now()

val LaunchInfo.isMatchDayLive: Boolean get() = isLive

val LaunchInfo.isMatchDayStreamAvailable: Boolean get() = isLive && isFeatured

fun LaunchInfo.matchEnd(): Instant? = if (isUpcoming) startTime else null
