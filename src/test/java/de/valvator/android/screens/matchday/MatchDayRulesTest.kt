package de.valvator.android.screens.matchday

import com.chibatching.kotpref.Kotpref
import com.google.gson.GsonBuilder
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.retrofit.adapters.ActivityTypeAdapter
import de.valvator.android.common.viewmodels.isMatchDay
import de.valvator.android.data.SharedPrefsPolls
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.matchday.ActivityListEvent
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.data.model.matchday.stream.DuelsWonAbsolute
import de.valvator.android.data.model.matchday.stream.DuelsWonPercent
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.data.model.matchday.stream.MatchDayActivityUnavailable
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.matchday.stream.Possession
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.Substitution
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard
import de.valvator.android.data.repositories.converters.MatchDayActivityConverter
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class MatchDayRulesTest {

    private val gson = GsonBuilder().registerTypeAdapter(Activity::class.java, ActivityTypeAdapter()).create()
    private val zone = TimeZone.getDefault()

    init {
        Kotpref.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun convert(type: String, source: String) = MatchDayActivityConverter.convert(ActivityListEvent(gson.fromJson(
        """{"id": 1, "type": "$type", "published_at": "2026-08-22T19:15:00+02:00", "minutes_elapsed": 45, "comment": "c", "source": $source}""",
        Activity::class.java
    )))

    /** Each activity type becomes its stream item; goals, cards and substitutions tell the own club's (2) from the opponent's. */
    @Test
    fun streamItemPerActivityType() {
        val goal = """{"id": 2, "club_id": CLUB, "player_lastname": "Berg", "type": "regular", "outcome": "scored", "player_portrait_image": {"original": ""}}"""
        assertEquals(listOf(true, false), listOf(2, 7).map { (convert("goal_event", goal.replace("CLUB", "$it")) as Goal).isBvbTeam })
        val cards = listOf("yellow-card", "red-card", "yellowred-card").map { convert("card_event", """{"id": 3, "club_id": 7, "type": "$it"}""") }
        assertEquals(listOf(YellowCard::class, RedCard::class, YellowRedCard::class), cards.map { it::class })
        assertEquals(true, (convert("card_event", """{"id": 3, "club_id": 2, "type": "yellow-card"}""") as YellowCard).isCardForBvb)
        val substitution = """{"id": 4, "club_id": 7, "original_player_image": {"url": ""}, "replacing_player_image": {"url": ""}}"""
        assertEquals(false, (convert("substitution_event", substitution) as Substitution).isBvbSubstitution)
        assertEquals(Comment::class, convert("comment", """{"id": 5, "comment": "c"}""")::class)
        val poll = convert("polls_question", """{"id": 7, "question": "Q?", "locale": "en-GB", "status": "open", "number_of_votes": 0, "choices": []}""")
        assertEquals(Poll::class, poll::class)
        // statistics by their type, home value first; a statistic without a stream item is not shown
        val possession = convert("stats", """{"type": "posession", "values": [61.0, 39.0]}""") as Possession
        assertEquals(listOf(61, 39), listOf(possession.possessionHome, possession.possessionAway))
        assertEquals(listOf(DuelsWonAbsolute::class, DuelsWonPercent::class, MatchDayActivityUnavailable::class),
            listOf("duels_won", "duels_won_in_percentage", "red_cards").map { convert("stats", """{"type": "$it", "values": [5, 4]}""")::class })
    }

    /** A vote is remembered per question: the stream's question shows as answered (no more votes), another question not. */
    @Test
    fun aQuestionAnsweredOnceTakesNoSecondVote() {
        fun question(id: Int) = convert("polls_question",
            """{"id": $id, "question": "Q?", "locale": "en-GB", "status": "open", "number_of_votes": 0, "choices": []}""") as Poll
        SharedPrefsPolls.votes.clear()
        SharedPrefsPolls.votes.add("17|171")
        assertEquals(listOf(true, false), listOf(17, 7).map { question(it).hasVoted })
    }

    /**
     * A match day is the kick-off's date on the device's clock: a kick-off 90 minutes ahead is tomorrow where it is now
     * past 23:00, today where it is noon (fixed-offset zones chosen from the current UTC hour).
     */
    @Test
    fun matchDayIsTheKickOffDateInTheDeviceZone() {
        val kickOff = Instant.now().plus(90, ChronoUnit.MINUTES)
        val utcHour = LocalTime.now(ZoneOffset.UTC).hour
        fun zoneWhereItIs(hour: Int) = TimeZone.getTimeZone("GMT%+03d:00".format(((hour - utcHour) % 24 + 36) % 24 - 12))
        val launch = LaunchInfo(false, true, true, null, null, "", "", Tournament.BUNDESLIGA_1, "", kickOff,
            EventStatus.PRE_EVENT, null, 1, 0, 0, false, null)
        val matchDay = listOf(23, 12).map { hour ->
            TimeZone.setDefault(zoneWhereItIs(hour))
            launch.isMatchDay
        }
        assertEquals(listOf(false, true), matchDay)
    }
}
