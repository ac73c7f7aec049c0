/*
 * Checks that the match events repository turns match 100's events from the local backend into
 * typed events with own-club flags and shortened player names, read as one settled resource.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.awaitResource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.CardType
import de.valvator.android.data.model.matchevents.Card
import de.valvator.android.data.model.matchevents.Goal
import de.valvator.android.data.model.matchevents.Timetable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchEventsRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun matchEventsAreConvertedWithOwnClubFlagsAndShortNames() {
        val resource = MatchEventsRepository.getMatchEvents(100).awaitResource()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        val events = resource.data!!
        // Seven events: two timetable entries, four goals and one card, as the filters below count
        // them.
        assertEquals(7, events.size)
        assertEquals(listOf(true, false), events.filterIsInstance<Timetable>().map { it.isEventStart })
        val goals = events.filterIsInstance<Goal>()
        // Names come as a first initial and a surname, in the order the events arrive.
        assertEquals(listOf("L. Stone", "J. Berg", "E. Hart", "J. Berg"), goals.map { it.playerName })
        // The first goal is not for the own club; the other three are.
        assertEquals(listOf(false, true, true, true), goals.map { it.isGoalForBvb })
        val card = events.filterIsInstance<Card>().single()
        assertEquals(CardType.YELLOW, card.cardType)
        assertEquals(34, card.minutesElapsed)
    }
}
