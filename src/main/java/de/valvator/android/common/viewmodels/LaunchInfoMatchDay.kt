package de.valvator.android.common.viewmodels

import de.valvator.android.data.model.LaunchInfo
import org.threeten.bp.Instant

/*
 * The match-day state that LaunchViewModel stores and the home screen shows, read from the launch info: the match
 * day is live while the launch match is live, its stream (the match-day activities) while that live match is the
 * featured one, and the countdown runs to the start of an upcoming match.
 */
val LaunchInfo.isMatchDayLive: Boolean get() = isLive

val LaunchInfo.isMatchDayStreamAvailable: Boolean get() = isLive && isFeatured

fun LaunchInfo.matchEnd(): Instant? = if (isUpcoming) startTime else null
