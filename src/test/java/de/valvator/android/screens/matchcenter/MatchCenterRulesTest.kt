package de.valvator.android.screens.matchcenter

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.valvator.android.R
import de.valvator.android.bindingadapter.setClubName
import de.valvator.android.bindingadapter.setScoreboardText
import com.google.gson.Gson
import de.lornevex.sdk.model.ranking.Ranking
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.rankings.HeadingRanking
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.valvator.android.data.repositories.converters.RankingConverter
import de.valvator.android.data.model.clubnamemodifiers.StringReplaceModifier
import de.valvator.android.data.model.scoreboard.ScoreboardMatch
import de.valvator.android.screens.lineup.LineUpFormationLayoutManager
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import de.valvator.android.screens.schedule.ScheduleViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant

/**
 * The rules the schedule and match center screens rest on: the tabs a match gets, the schedule
 * filter, line-up rows from formation strings, the scoreboard's score or time text and the table's order.
 */
@RunWith(RobolectricTestRunner::class)
class MatchCenterRulesTest {

    private fun pagesOf(isPastMatch: Boolean, tournament: Tournament): List<MatchCenterPage> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val adapter = MatchCenterPagerAdapter(host, 0, isPastMatch, tournament.id)
        return (0 until adapter.itemCount).map { adapter.getPage(it) }
    }

    /** A finished league match shows the ticker first and the line-ups; an upcoming cup match the squad; a missing tab falls back to 0. */
    @Test
    fun tabsFollowMatchStateAndTournament() {
        assertEquals(
            listOf(MatchCenterPage.LIVE_TICKER, MatchCenterPage.STATISTICS, MatchCenterPage.SCOREBOARD,
                MatchCenterPage.RANKING, MatchCenterPage.LINE_UPS),
            pagesOf(true, Tournament.BUNDESLIGA_1)
        )
        assertEquals(
            listOf(MatchCenterPage.SCOREBOARD, MatchCenterPage.SQUAD, MatchCenterPage.TOP_SCORERS),
            pagesOf(false, Tournament.DFB_CUP)
        )
        assertEquals(listOf(MatchCenterPage.LIVE_TICKER), pagesOf(true, Tournament.FRIENDLY_GAME_BVB))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val cup = MatchCenterPagerAdapter(host, 0, false, Tournament.DFB_CUP.id)
        assertEquals(0, cup.findPosition(MatchCenterPage.RANKING))
        assertEquals(2, cup.findPosition(MatchCenterPage.TOP_SCORERS))
        assertEquals(R.drawable.ic_tab_podium_gold, cup.getTabIcon(2))
    }

    /** Switches add and remove their tournament groups; an empty selection is invalid until reset. */
    @Test
    fun scheduleFilterCombinations() {
        val viewModel = ScheduleViewModel()
        val defaults = viewModel.uiState.value.selectedTournaments
        assertFalse(Tournament.BUNDESLIGA_3 in defaults)
        assertTrue(viewModel.isFilterValid())

        viewModel.setFirstToggle(false)
        assertTrue(viewModel.uiState.value.selectedTournaments.isEmpty())
        assertFalse(viewModel.isFilterValid())

        viewModel.setSecondToggle(true)
        assertEquals(listOf(Tournament.BUNDESLIGA_3), viewModel.uiState.value.selectedTournaments)

        viewModel.setFirstTeamSelected(true)
        viewModel.setTournamentSelected(Tournament.DFB_CUP, false)
        val selected = viewModel.uiState.value.selectedTournaments
        assertFalse(Tournament.DFB_CUP in selected)
        assertTrue(Tournament.BUNDESLIGA_1 in selected && Tournament.BUNDESLIGA_3 in selected)

        viewModel.resetFilters()
        assertEquals(defaults, viewModel.uiState.value.selectedTournaments)
    }

    /** Each digit is a row sharing 60 columns; with the goalie at the bottom the rows are reversed. */
    @Test
    fun lineUpRowsFromFormationStrings() {
        val manager = LineUpFormationLayoutManager(RuntimeEnvironment.getApplication())
        manager.setFormation("1433", true)
        assertEquals(
            listOf(60, 15, 15, 15, 15, 20, 20, 20, 20, 20, 20),
            (0 until 11).map { manager.spanSizeLookup.getSpanSize(it) }
        )
        manager.setFormation("1433", false)
        assertEquals(
            listOf(20, 20, 20, 20, 20, 20, 15, 15, 15, 15, 60),
            (0 until 11).map { manager.spanSizeLookup.getSpanSize(it) }
        )
    }

    /** The scoreboard shows the score of a played match and "to be announced" for an unconfirmed kick-off. */
    @Test
    fun scoreboardShowsScoreOrKickOff() {
        val context = RuntimeEnvironment.getApplication()
        val textView = TextView(context)
        val match = ScoreboardMatch(
            1, Instant.parse("2026-12-15T19:30:00Z"), "", "", "Home", "Away", "2 : 1",
            isLive = false, isPastMatch = true, isOwnClubMatch = true, isStartTimeConfirmed = true
        )
        setScoreboardText(textView, match)
        assertEquals("2 : 1", textView.text.toString())

        setScoreboardText(textView, match.copy(isPastMatch = false, isStartTimeConfirmed = false))
        assertEquals(context.getString(R.string.date_and_time_to_be_announced), textView.text.toString())
    }

    /** Table and scoreboard names pass through every club-name modifier in order. */
    @Test
    fun clubNamesFollowModifiers() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        setClubName(
            textView, "Borussia Mönchengladbach",
            listOf(StringReplaceModifier("Borussia ", ""), StringReplaceModifier("Mönchengladbach", "M'gladbach"))
        )
        assertEquals("M'gladbach", textView.text.toString())
        setClubName(textView, "Club", null)
        assertEquals("Club", textView.text.toString())
    }

    private fun team(clubId: Int, rank: Int, group: String) =
        """{"rank": $rank, "points": 0, "club": {"id": $clubId, "logo": {"url": ""}}, "group": {"id": ${group[0].code}, "name": "$group"},
            "team": {"names": {"name": "Club $clubId", "trend": 0}}, "statistics": {"total": {"matches_played": 0, "wins": 0,
            "draws": 0, "losses": 0, "goals_scored": 0, "goals_conceded": 0, "goal_difference": 0}}}"""

    /**
     * A group table puts the own club's group first, each group under its heading and by rank; a league table keeps the
     * served order under one heading; only the own club's row is highlighted.
     */
    @Test
    fun tableOrderingAndOwnClubHighlight() {
        val ranking = Gson().fromJson(
            "[${team(7, 2, "A")}, ${team(8, 1, "A")}, ${team(9, 2, "B")}, ${team(2, 1, "B")}]".let { """{"teams": $it}""" },
            Ranking::class.java
        )
        val groups = RankingConverter.toRankings(ranking, Tournament.CHAMPIONS_LEAGUE.id)
        assertEquals(
            listOf("B", "2", "9", "A", "8", "7"),
            groups.map { if (it is HeadingRanking) it.text else (it as TeamTournamentRanking).teamId.toString() }
        )
        assertEquals(listOf(2), groups.filterIsInstance<TeamTournamentRanking>().filter { it.isHighlighted }.map { it.teamId })

        val league = RankingConverter.toRankings(ranking, Tournament.BUNDESLIGA_1.id)
        assertEquals(HeadingRanking(R.string.ranking_heading), league.first())
        assertEquals(listOf(7, 8, 9, 2), league.filterIsInstance<TeamTournamentRanking>().map { it.teamId })
    }
}
