/*
 * Maps the SDK's launch info onto the app's LaunchInfo model. Missing strings become empty text,
 * missing counters and ids become 0, and missing flags become false. The ISO start time is turned
 * into an Instant, and the tournament and status come from Tournament.fromId and
 * EventStatusConverter.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.data.model.Tournament
import de.lornevex.sdk.model.launch.LaunchInfo as NetworkLaunchInfo
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

object LaunchInfoConverter {

    /**
     * A null or empty string yields null instead of a parse error. Any other text must carry an
     * offset, so "2021-05-22T15:30+02:00" becomes the Instant 13:30Z. Text without an offset makes
     * ZonedDateTime.parse throw.
     */
    private fun parseStartTime(startTime: String?): Instant? =
            startTime?.takeIf { it.isNotEmpty() }?.let { date ->
                ZonedDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant()
            }

    /**
     * Capacity is kept at 1 or more: null, 0 or -5 all give 1, while 40000 stays 40000. Round,
     * title, minutesElapsed and injuryTimeElapsed are passed through unchanged, null included.
     */
    fun convert(item: NetworkLaunchInfo): LaunchInfo =
            LaunchInfo(
                    isLive = item.isLive,
                    isUpcoming = item.isUpcoming,
                    isFeatured = item.isFeatured,
                    homeScore = item.score.home,
                    opponentScore = item.score.away,
                    opponentLogoUrl = item.opponentEmblem?.url.orEmpty(),
                    opponentName = item.opponentName.orEmpty(),
                    tournament = Tournament.fromId(item.tournamentId),
                    venue = item.venue.orEmpty(),
                    startTime = parseStartTime(item.startTime),
                    status = EventStatusConverter.fromLaunchStatus(item.status),
                    round = item.round,
                    capacity = (item.capacity ?: 1).coerceAtLeast(1),
                    count = item.count ?: 0,
                    offset = item.offset ?: 0,
                    isFinal = item.isFinal ?: false,
                    title = item.title,
                    matchId = item.matchId ?: 0,
                    upcomingMatchId = item.upcomingMatchId ?: 0,
                    isHomeMatch = item.isHomeMatch ?: false,
                    tournamentName = item.tournamentName.orEmpty(),
                    periodNumber = item.period ?: 0,
                    isInBreak = item.isInBreak ?: false,
                    minutesElapsed = item.minutesElapsed,
                    injuryTimeElapsed = item.injuryTimeElapsed,
                    minuteLimit = item.minuteLimit ?: 0,
                    overtimeLimit = item.overtimeLimit ?: 0,
                    netRadioUrl = item.netRadioUrl.orEmpty()
            )

}
