/*
 * Checks that MatchDayActivityConverter turns timetable activities into the period start or end
 * they describe. An event end becomes an EndMatch with clubs and final scores, and an unknown
 * activity type becomes MatchDayActivityUnavailable. Each case is built from a JSON template,
 * parsed by Gson with the SDK's activity adapter, wrapped in an ActivityListEvent and converted.
 */
package de.valvator.android.data.repositories.converters

import com.google.gson.GsonBuilder
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.retrofit.adapters.ActivityTypeAdapter
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.model.matchday.ActivityListEvent
import de.valvator.android.data.model.matchday.stream.EmptyMatchDayActivity
import de.valvator.android.data.model.matchday.stream.EndFirstHalf
import de.valvator.android.data.model.matchday.stream.EndMatch
import de.valvator.android.data.model.matchday.stream.MatchDayActivityUnavailable
import de.valvator.android.data.model.matchday.stream.StartFirstHalfExtraTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchDayActivityConverterTest {

    /**
     * Activity is parsed through ActivityTypeAdapter rather than Gson's default reflection.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Activity::class.java, ActivityTypeAdapter()).create()

    /**
     * The source text is inserted raw into the template, so it must be valid JSON; id, publication
     * time and minutes elapsed stay the same in every case.
     */
    private fun convert(type: String, source: String) = MatchDayActivityConverter.convert(ActivityListEvent(gson.fromJson(
        """{"id": 1, "type": "$type", "published_at": "2026-08-22T19:15:00+02:00", "minutes_elapsed": 45, "source": $source}""",
        Activity::class.java
    )))

    @Test
    fun timetableActionsBecomeThePeriodTheyStartOrEnd() {
        // an unknown period is reported to Crashlytics and shows nothing
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        assertEquals(EndFirstHalf::class, convert("timetable_action_event", """{"id": 3, "type": "period-end", "period": 1}""")::class)
        // A period-start in period 3 gives StartFirstHalfExtraTime, while period 9 has no mapping
        // and gives EmptyMatchDayActivity.
        assertEquals(StartFirstHalfExtraTime::class, convert("timetable_action_event", """{"id": 4, "type": "period-start", "period": 3}""")::class)
        assertEquals(EmptyMatchDayActivity::class, convert("timetable_action_event", """{"id": 5, "type": "period-start", "period": 9}""")::class)
        val end = convert("timetable_action_event", """{"id": 6, "type": "event-end", "period": 2, "home_club_id": 2, "away_club_id": 7, "home_team_final_score": 2, "guest_team_final_score": 1}""") as EndMatch
        // guest_team_final_score becomes guestScore: home club 2, guest club 7, final score 2 to
        // 1.
        assertEquals(listOf(2, 7, 2, 1), listOf(end.homeClubId, end.guestClubId, end.homeScore, end.guestScore))
        // Compared by equality rather than by class, so the unknown type must return that very
        // value.
        assertEquals(MatchDayActivityUnavailable, convert("podcast", "{}"))
    }
}
