/*
 * convert dispatches on the payload's runtime type to one of four private builders and passes
 * along the event's time string, which each builder parses into publishedAt. Every builder drops
 * the event by returning null when minutesElapsed is missing. Cards and goals are also dropped
 * when both name parts are empty. Player names are shortened to an initial plus the last name, and
 * membership of the club id in a fixed pair of ids sets the own-club flag.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchevents.Card
import de.valvator.android.data.model.matchevents.Goal
import de.valvator.android.data.model.matchevents.MatchEvent
import de.valvator.android.data.model.matchevents.Substitution
import de.valvator.android.data.model.matchevents.Timetable
import de.lornevex.sdk.model.matchevents.MatchEvent as PublicNetworkMatchEvent
import de.lornevex.sdk.model.payloads.card.Card as PublicNetworkCard
import de.lornevex.sdk.model.payloads.goal.Goal as PublicNetworkGoal
import de.lornevex.sdk.model.payloads.goal.GoalType
import de.lornevex.sdk.model.payloads.substitution.Substitution as PublicNetworkSubstitution
import de.lornevex.sdk.model.payloads.timetable.TimetableAction as PublicNetworkTimetableAction
import de.lornevex.sdk.model.payloads.timetable.TimetableActionType
import org.threeten.bp.ZonedDateTime

/**
 *
 * Converter between SDK Public API Events and Match Events
 * Returns null for not relevant Match Events
 */
object MatchEventConverter {

    /**
     * Convert a SDK Public API Match Event to a Match Event
     *
     * Some Match Events may be absent completely
     */
    fun convert(matchEvent: PublicNetworkMatchEvent): MatchEvent? =
        when(val payload = matchEvent.payload) {
            is PublicNetworkCard -> convertCard(payload, matchEvent.time)
            is PublicNetworkGoal -> convertGoal(payload, matchEvent.time)
            is PublicNetworkSubstitution -> convertSubstitution(payload, matchEvent.time)
            is PublicNetworkTimetableAction -> convertTimetable(payload, matchEvent.time)
            else -> null
        }

    // Initial of the first name followed by the last name, or the last name alone
    private fun formatPlayerName(firstName: String, lastName: String): String =
        if (firstName.isNotEmpty()) "${firstName.first()}. $lastName" else lastName

    /**
     * The "?: return null" inside the argument list leaves the function before any Card is built.
     * With names "Marco" and "Reus" the player becomes "M. Reus", and with "" and "Reus" it
     * becomes "Reus". With both names empty it is "", which is blank, so the card is dropped. An
     * unparseable time throws rather than returning null.
     */
    private fun convertCard(networkCard: PublicNetworkCard, time: String): Card? =
        Card(
            id = networkCard.id.toString(),
            publishedAt = ZonedDateTime.parse(time).toInstant(),
            minutesElapsed = networkCard.minutesElapsed ?: return null,
            cardType = CardTypeConverter.fromPayloadType(networkCard.type),
            playerName = formatPlayerName(networkCard.playerFirstname.orEmpty(), networkCard.playerLastname.orEmpty())
                .also { if(it.isBlank()) return null },
            // ids of the own club
            isCardForBvb = networkCard.clubId in listOf(2, 1434)
        )

    /**
     * Same skipping rules as cards: no minute or no name drops the goal. isOwnGoal is true only
     * for GoalType.OWN_GOAL, and every other goal type counts as a regular goal.
     */
    private fun convertGoal(networkGoal: PublicNetworkGoal, time: String): Goal? =
        Goal(
            id = networkGoal.id.toString(),
            publishedAt = ZonedDateTime.parse(time).toInstant(),
            minutesElapsed = networkGoal.minutesElapsed ?: return null,
            playerName = formatPlayerName(networkGoal.playerFirstname.orEmpty(), networkGoal.playerLastname.orEmpty())
                .also { if(it.isBlank()) return null },
            isGoalForBvb = networkGoal.clubId in listOf(2, 1434),
            isOwnGoal = networkGoal.type == GoalType.OWN_GOAL
        )

    /**
     * Unlike cards and goals, blank player names do not drop a substitution; both names empty
     * simply yield two empty strings. Only a missing minute returns null.
     */
    private fun convertSubstitution(networkSubstitution: PublicNetworkSubstitution, time: String): Substitution? =
        Substitution(
            id = networkSubstitution.id.toString(),
            publishedAt = ZonedDateTime.parse(time).toInstant(),
            minutesElapsed = networkSubstitution.minutesElapsed ?: return null,
            originalPlayerName = formatPlayerName(
                networkSubstitution.originalPlayerFirstName.orEmpty(),
                networkSubstitution.originalPlayerLastName.orEmpty()
            ),
            replacingPlayerName = formatPlayerName(
                networkSubstitution.replacingPlayerFirstName.orEmpty(),
                networkSubstitution.replacingPlayerLastName.orEmpty()
            ),
            isSubstitutionForBvb = networkSubstitution.clubId in listOf(2, 1434)
        )

    /**
     * isEventStart is true only for PERIOD_START, and every other action type counts as an end.
     * The title is the action's comment, unchanged.
     */
    private fun convertTimetable(networkTimetableAction: PublicNetworkTimetableAction, time: String): Timetable? =
        Timetable(
            id = networkTimetableAction.id.toString(),
            publishedAt = ZonedDateTime.parse(time).toInstant(),
            minutesElapsed = networkTimetableAction.minutesElapsed ?: return null,
            eventTitle = networkTimetableAction.comment,
            isEventStart = networkTimetableAction.type == TimetableActionType.PERIOD_START
        )

}
