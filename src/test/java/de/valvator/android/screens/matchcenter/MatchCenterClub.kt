package de.valvator.android.screens.matchcenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.texts
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import java.io.File
import java.nio.file.Files
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * The sample club with a current season of three league matches dated around now: 100 finished (as in the sample),
 * 102 live (kicked off an hour ago, 1 : 0) and 101 upcoming (in three days), each with match facts, ticker events and
 * team stats made from match 100's; the round's table, the squad and the odds service's access id where the match
 * center asks for them. For the started app: `System.setProperty("start.data", create().path)` before it
 * starts (StartMain.StartApplication reads it).
 */
object MatchCenterClub {

    fun create(): File {
        val root = Files.createTempDirectory("match-center-club").toFile()
        File("stubs/stubserver/lornevex/sample-club").copyRecursively(root)
        val now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES)
        val finished = read(root, "clubs/2/current_seasons/schedule").asJsonArray[0].asJsonObject
        val upcoming = (finished.deepCopy()).apply {
            addProperty("id", 101)
            addProperty("start_date_time", now.plusDays(3).toString())
            addProperty("event_status", "pre_event")
            add("round", JsonParser.parseString("""{"id": 2, "name": "Matchday 2"}"""))
            teams().forEach { it.asJsonObject.getAsJsonObject("score").add("final", null) }
        }
        val live = (finished.deepCopy()).apply {
            addProperty("id", 102)
            addProperty("start_date_time", now.minusHours(1).toString())
            addProperty("event_status", "mid_event")
            addProperty("live", true)
            add("round", JsonParser.parseString("""{"id": 3, "name": "Matchday 3"}"""))
            teams()[0].asJsonObject.getAsJsonObject("score").addProperty("final", 1)
            teams()[1].asJsonObject.getAsJsonObject("score").addProperty("final", 0)
        }
        write(root, "clubs/2/current_seasons/schedule", JsonParser.parseString("[$finished, $live, $upcoming]"))

        val facts = read(root, "matches/100/match_facts").asJsonObject
        write(root, "matches/101/match_facts", facts.deepCopy().apply {
            addProperty("id", 101)
            addProperty("date", now.plusDays(3).toString())
            addProperty("event_status", "pre_event")
            listOf("goals", "timetable", "cards", "substitutions").forEach { add(it, JsonParser.parseString("[]")) }
        })
        write(root, "matches/102/match_facts", facts.deepCopy().apply {
            addProperty("id", 102)
            addProperty("date", now.minusHours(1).toString())
            addProperty("event_status", "mid_event")
            add("goals", JsonParser.parseString("""[{"club_id": 2, "outcome": "scored", "player_id": 21, "type": "regular"}]"""))
            add("timetable", JsonParser.parseString(
                """[{"period": 1, "minutes_elapsed": 0, "time": "${now.minusHours(1)}", "type": "period_start"}]"""))
        })
        val events = read(root, "clubs/2/matches/100/match_events").asJsonArray
        write(root, "clubs/2/matches/102/match_events", JsonParser.parseString("[${events[0]}, ${events[3]}]"))
        listOf(101, 102).forEach { id ->
            write(root, "matches/$id/team_stats", read(root, "matches/100/team_stats").asJsonObject.apply {
                addProperty("match_id", id)
            })
        }
        // the round's table and the squad as the match center asks for them (season 17, the club's id as the team's)
        File(root, "tournaments/1/seasons/current_season/standing.json").copyTo(File(root, "tournaments/1/seasons/17/standing.json"))
        File(root, "tournaments/1/seasons/17/teams/5.json").copyTo(File(root, "tournaments/1/seasons/17/teams/2.json"))
        // the odds service's access id (StartApplication's Bwin stand-in takes "start")
        write(root, "clubs/2/custom_fields", read(root, "clubs/2/custom_fields").asJsonArray.apply {
            add(JsonParser.parseString("""{"key": "bwin_access_token", "value": "start"}"""))
        })
        return root
    }

    /** The kick-off of match 101, as the club serves it. */
    fun upcomingKickOff(root: File): java.time.Instant = java.time.OffsetDateTime.parse(
        read(root, "matches/101/match_facts").asJsonObject.get("date").asString).toInstant()

    /** Taps the home tab SCHEDULE and gives its list once the season is in (rows: 100, 102, 101 by kick-off). */
    fun openSchedule(main: MainActivity): RecyclerView {
        main.window.decorView.findViewsOf(BottomNavigationView::class.java).single()
            .findViewById<View>(R.id.navigation_schedule).performClick()
        return AppHarness.runUntil(15_000) {
            main.window.decorView.findViewById<RecyclerView>(R.id.scheduleRecyclerView)?.takeIf { it.childCount == 3 }
        } ?: error("schedule not shown: ${texts(main.window.decorView)}")
    }

    /** Taps the schedule's row [row] and gives the match center once its header shows the match. */
    fun openMatch(main: MainActivity, row: Int): MatchCenterFragment {
        openSchedule(main).getChildAt(row).performClick()
        return AppHarness.runUntil(15_000) {
            (main.currentFragment as? MatchCenterFragment)?.takeIf { texts(it.requireView()).contains("League") }
        } ?: error("match center not shown: ${texts(main.window.decorView)}")
    }

    /** Selects the match center's tab [page] and gives the texts it shows once [shown] holds. */
    fun MatchCenterFragment.showTab(page: MatchCenterPage, shown: (List<String>) -> Boolean): List<String> {
        val pager = requireView().findViewById<ViewPager2>(R.id.pager)
        val position = (pager.adapter as MatchCenterPagerAdapter).findPosition(page)
        requireView().findViewsOf(TabLayout::class.java).single().getTabAt(position)!!.select()
        var last = emptyList<String>()
        return AppHarness.runUntil(15_000) {
            childFragmentManager.findFragmentByTag("f$position")?.view?.let { texts(it) }?.also { last = it }?.takeIf(shown)
        } ?: error("tab $page shows $last")
    }

    private fun JsonObject.teams() = getAsJsonArray("teams")

    private fun read(root: File, path: String) = JsonParser.parseString(File(root, "$path.json").readText())

    private fun write(root: File, path: String, json: JsonElement) =
        File(root, "$path.json").apply { parentFile.mkdirs() }.writeText(json.toString())
}
